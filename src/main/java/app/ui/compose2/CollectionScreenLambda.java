/*
 * Builds the Compose tree of CollectionActivity's collection screen from one Function2 class used
 * in two roles. Any caseIndex other than 0 draws the whole screen. That screen is a scaffold whose
 * top bar is a remembered instance of this same class with caseIndex 0, and whose body delegates
 * to CollectionScreenContent. Case 0 draws only the title bar, colored from the theme's surface
 * container, with a SwitchAction on the activity as its action.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;
import app.ui2.SwitchAction;

import com.galterel.shufa.ui.dashboard.CollectionActivity;

import kotlin.Unit;

public final class CollectionScreenLambda implements Function2 {
    /**
     * 0 means title bar only. Every other value builds the full scaffold, which creates its own
     * case-0 instance for the top bar.
     */
    public final int caseIndex;
    public final CollectionActivity activity;

    public CollectionScreenLambda(CollectionActivity collectionActivity, int i2) {
        this.caseIndex = i2;
        this.activity = collectionActivity;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CollectionActivity collectionActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // Skipped only when the flags masked with 11 equal 2 and the composer allows
                // skipping. Any other combination redraws the bar.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("collection"), JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, (kotlin.jvm.functions.Function0) new SwitchAction(collectionActivity, 3), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer, 0, 0, 8169);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // rememberComposableLambda keeps the top-bar and body lambdas across
                    // recompositions, so the scaffold gets the same instances each time. The body
                    // lambda builds a fresh CollectionScreenContent per call and forwards the
                    // padding, composer and flags to it.
                    JavaComposables.scaffold((Function2) ComposableLambdaKt.rememberComposableLambda(848770047, true, new CollectionScreenLambda(collectionActivity, 0), composer2, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1790377876, true, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, Composer, Integer, kotlin.Unit>) (values, c, changed) -> { new CollectionScreenContent(collectionActivity).invoke(values, c, changed); return kotlin.Unit.INSTANCE; }, composer2, 54), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Builds the Jizi screen for a JiziActivity. The default kind draws a scaffold whose top bar is
 * another instance of this class with kind 0 and whose content is a JiziScreenContent given the
 * scaffold's padding values; kind 0 draws the title bar. Both skip only when the changed flags
 * masked with 11 equal 2 and the composer is skipping.
 */
package app.garranex.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.tool.JiziActivity;

import app.dialog.TitleBarKt;
import app.ui.compose.ItemType;
import app.ui.compose2.JavaComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.download.ViewUtilsKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 selects the title bar; any other value selects the scaffold.
     */
    public final int kind;
    public final JiziActivity activity;

    public ScreenContentLambda(JiziActivity jiziActivity, int i) {
        this.kind = i;
        this.activity = jiziActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The title comes from localizeText with the key title_jizi, and the trailing
                    // content is a remembered composable lambda that builds a new
                    // ButtonClickHandler for the activity on every call.
                    TitleBarKt.titleBar(
                            null,
                            ViewUtilsKt.localizeText("title_jizi"),
                            0L, 0L, new ItemType(this.activity, 1), true,
                            0.0f, 0.0f, null, 0.0f, null, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1535683431, true, (Function2<Composer, Integer, Unit>) (c, changed) -> { new ButtonClickHandler(this.activity).invoke(c, changed); return Unit.INSTANCE; }, composer, 54),
                            composer, 196608, 384, 4045);
                    break;
                }
                composer.skipToGroupEnd();
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Passing kind 0 here is what nests the title bar inside the scaffold; the
                    // content lambda builds a new JiziScreenContent on each call.
                    JavaComposables.scaffold(
                            (Function2) ComposableLambdaKt.rememberComposableLambda(912732261, true, new ScreenContentLambda(this.activity, 0), composer2, 54),
                            (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-76016592, true, (kotlin.jvm.functions.Function3<PaddingValues, Composer, Integer, Unit>) (values, c, changed) -> { new JiziScreenContent(this.activity).invoke(values, c, changed); return Unit.INSTANCE; }, composer2, 54),
                            composer2,
                            0);
                    break;
                }
                composer2.skipToGroupEnd();
                break;
        }
        return Unit.INSTANCE;
    }
}

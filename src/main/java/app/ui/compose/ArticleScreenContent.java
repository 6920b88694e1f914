/*
 * Two composable bodies for a WebActivity, chosen by kind. Kind 0 wraps its content in
 * AppTheme.ThemedContent, supplying ArticleComposables.surfaceColorLambda and a remembered lambda
 * that draws an ArticleTopBar for the activity. Any other kind shows the app icon through
 * AppUtils.showAppIcon.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.support.AppUtils;
import app.theme.AppTheme;

import com.galterel.shufa.ui.article.WebActivity;

import kotlin.Unit;

public final class ArticleScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final WebActivity activity;

    public ArticleScreenContent(WebActivity webActivity, int kind) {
        this.kind = kind;
        this.activity = webActivity;
    }

    @Override
    public final Object invoke(Object composerValue, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerValue;
                // The group is skipped when the flags report no change and the composer may skip.
                if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner lambda creates a new ArticleTopBar every time it composes;
                    // remembering keeps only the lambda itself stable across recompositions.
                    AppTheme.ThemedContent(false, null, ArticleComposables.surfaceColorLambda, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(16893257, true, (kotlin.jvm.functions.Function2) (c, f) -> { new ArticleTopBar(this.activity).invoke((Composer) c, ((Number) f).intValue()); return Unit.INSTANCE; }, composer, 54), composer, 3072, 3);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerValue;
                if ((((Number) flags).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppUtils.showAppIcon(this.activity, composer2, 8);
                }
                return Unit.INSTANCE;
        }
    }
}

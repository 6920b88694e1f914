/*
 * Five shared instances of one composable function, told apart by kind. Kinds 0 to 3 draw parts of
 * the article screen and return Unit. Any other kind reads the theme colour scheme and returns
 * ComposeInterop.boxColor of a colour taken from it. The holder classes wrap instances 0 to 3 as
 * ComposableLambda singletons, and ArticleScreenContent passes surfaceColorLambda to the theme.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import com.galterel.shufa.ui.article.ArticleViewModel;

import app.theme.ComposeInterop;
import app.theme.ThemeColors;
import app.ui.compose2.JavaComposables;
import app.util3.MiscUtils;

import kotlin.Unit;

public final class ArticleComposables implements kotlin.jvm.functions.Function2 {
    public static final ArticleComposables INSTANCE = new ArticleComposables(0);
    public static final ArticleComposables BROWSER_DOWNLOAD_ROW = new ArticleComposables(1);
    public static final ArticleComposables OPEN_IN_BROWSER_TEXT = new ArticleComposables(2);
    public static final ArticleComposables REFRESH_TEXT = new ArticleComposables(3);
    public static final ArticleComposables surfaceColorLambda = new ArticleComposables(4);
    /**
     * Selects the branch in invoke; any value outside 0 to 3 falls to the colour branch.
     */
    public final int kind;

    public ArticleComposables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerValue, Object flags) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerValue;
                // When the masked flags equal 2 and the composer may skip, nothing changed since
                // the last pass, so the group is skipped and its earlier output kept. The same
                // guard opens each drawing branch.
                if ((((Number) flags).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A new ArticleViewModel is built every time this branch composes, rather than
                    // one being taken from outside.
                    ArticleScreenKt.ArticleScreen(new ArticleViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerValue;
                if ((((Number) flags).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ArticleInterop.iconLabelRow(2131165596, MiscUtils.lookupValue("\u6d4f\u89c8\u5668\u4e0b\u8f7d\u6253\u5f00", "\u700f\u89bd\u5668\u4e0b\u8f09\u6253\u958b"), ThemeColors.errorContainer(0), composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerValue;
                if ((((Number) flags).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    JavaComposables.text(MiscUtils.lookupValue("\u5728\u6d4f\u89c8\u5668\u4e2d\u6253\u5f00", "\u5728\u700f\u89bd\u5668\u4e2d\u6253\u958b"), null, ThemeColors.errorContainer(0), 16f, null, composer3, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerValue;
                if ((((Number) flags).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Unlike kinds 1 and 2, this text is a literal rather than a MiscUtils lookup,
                    // and it uses errorContainer(1) where they use errorContainer(0).
                    JavaComposables.text("\u5237\u65b0", null, ThemeColors.errorContainer(1), 16f, null, composer4, 6);
                }
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                Composer composer5 = (Composer) composerValue;
                // The theme read sits inside a replace group, and start and end must stay paired
                // for the composer's group structure to stay balanced.
                composer5.startReplaceGroup(670513547);
                long surface = JavaComposables.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable));
                composer5.endReplaceGroup();
                return ComposeInterop.boxColor(surface);
        }
    }
}

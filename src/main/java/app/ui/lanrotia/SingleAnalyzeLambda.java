/*
 * Supplies composable content for SingleAnalyzeActivity; one class serves three roles, selected by
 * variant. Each branch skips when the changed bits show no change and the composer is skipping;
 * otherwise it emits its content. Variant 1 builds a remembered variant 0 lambda and uses it as
 * the title bar slot of the scaffold, so both variants share one activity reference.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity;

public final class SingleAnalyzeLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 draws the analyze title bar, 1 draws the scaffold around the title bar and the analyze
     * content, and any other value draws the content page.
     */
    public final int variant;
    public final SingleAnalyzeActivity activity;

    public SingleAnalyzeLambda(SingleAnalyzeActivity singleAnalyzeActivity, int variant) {
        this.variant = variant;
        this.activity = singleAnalyzeActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SingleAnalyzeActivity singleAnalyzeActivity = this.activity;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AnalyzeScreenKt.AnalyzeTitleBar(singleAnalyzeActivity.getViewModel(), composer, 8);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one wrapper per composition position under
                    // the given key, with tracking on, so the title bar lambda is not rebuilt on
                    // each recomposition.
                    singleAnalyzeActivity.AnalyzeScaffold((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1883619609, true, new SingleAnalyzeLambda(singleAnalyzeActivity, 0), composer, 54), singleAnalyzeActivity.getAnalyzeContent(), composer, 0);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    int zero = SingleAnalyzeActivity.zero;
                    // Draws the activity's content page with a flags value of 8, taken as given.
                    singleAnalyzeActivity.ContentPage(composer, 8);
                }
                break;
            }
        }
        return unit;
    }
}

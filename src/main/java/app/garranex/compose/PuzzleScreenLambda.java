/*
 * Renders puzzle content for a PuzzleActivity as a Compose body, with kind choosing between the
 * shared puzzle screen driven by the activity's view model and the activity's own Content. Both
 * branches skip only when the changed flags masked with 11 equal 2 and the composer is skipping.
 */
package app.garranex.compose;

import androidx.compose.runtime.Composer;

import com.galterel.shufa.ui.tool.PuzzleActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util3.MiscUtils;

public final class PuzzleScreenLambda implements Function2 {
    public final PuzzleActivity activity;
    /**
     * Only 0 is special; every other value, negative ones included, takes the Content branch.
     */
    public final int kind;

    public PuzzleScreenLambda(PuzzleActivity puzzleActivity, int i) {
        this.kind = i;
        this.activity = puzzleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        PuzzleActivity puzzleActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    List list = PuzzleActivity.pendingItems;
                    // Uses the view model the activity already holds instead of constructing one,
                    // unlike ToolComposables kind 8.
                    MiscUtils.PuzzleScreen(puzzleActivity.getViewModel(), composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    List list2 = PuzzleActivity.pendingItems;
                    puzzleActivity.Content(composer2, 8);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}

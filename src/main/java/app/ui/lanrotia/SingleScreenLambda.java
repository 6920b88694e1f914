/*
 * Composable content for the single-item screen, one class serving four slots chosen by index: 0
 * draws the header bar, 1 the content page, 2 the bookmark panel from the view model, and any
 * other index wraps the screen in AppTheme.ThemedContent. The default slot builds a new
 * SingleScreenLambda with index 2 as its inner content, so the themed wrapper hosts the panel.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.lanrotia.SingleActivity;

import java.util.List;

import app.theme.AppTheme;

public final class SingleScreenLambda implements kotlin.jvm.functions.Function2 {

    public final int index;
    public final SingleActivity activity;

    public SingleScreenLambda(SingleActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerObj = (Composer) composer;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        SingleActivity activity = this.activity;

        switch (this.index) {
            case 0:
                // The flags test asks whether nothing this call depends on has changed; only then,
                // and only if the composer allows skipping, is the group skipped and the previous
                // output kept. Every slot repeats this test.
                if ((((Number) flags).intValue() & 0xB) == 0x2) {
                    if (composerObj.getSkipping()) {
                        composerObj.skipToGroupEnd();
                        return result;
                    }
                }
                activity.HeaderBar(composerObj, 0x8);
                return result;
            case 1:
                if ((((Number) flags).intValue() & 0xB) == 0x2) {
                    if (composerObj.getSkipping()) {
                        composerObj.skipToGroupEnd();
                        return result;
                    }
                }
                activity.ContentPage(composerObj, 0x8);
                return result;
            case 2:
                if ((((Number) flags).intValue() & 0xB) == 0x2) {
                    if (composerObj.getSkipping()) {
                        composerObj.skipToGroupEnd();
                        return result;
                    }
                }
                // touches SingleActivity's static state
                List pending = SingleActivity.pendingSingles;
                // The panel reads from the activity's view model, fetched again on each
                // composition.
                BookmarkSheetKt.drawPanel(activity.getViewModel(), composerObj, 0x8);
                return result;
            default:
                if ((((Number) flags).intValue() & 0xB) == 0x2) {
                    if (composerObj.getSkipping()) {
                        composerObj.skipToGroupEnd();
                        return result;
                    }
                }
                // rememberComposableLambda keeps one instance across recompositions under its
                // fixed key, so the inner index-2 lambda is not rebuilt each time this slot runs.
                AppTheme.ThemedContent(
                        false,
                        ScreenContentLambda.primaryContent,
                        ScreenContentLambda.secondaryContent,
                        (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(
                                -1369975052,
                                true,
                                new SingleScreenLambda(activity, 2),
                                composerObj,
                                54
                        ),
                        composerObj,
                        0xC00,
                        1
                );
                return result;
        }
    }
}

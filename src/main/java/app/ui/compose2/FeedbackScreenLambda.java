/*
 * Composable body for the feedback activity, with two modes picked by screenId. Mode 0 draws a
 * title bar with the localized feedback title and a FeedbackNavigation handler. Any other value
 * draws an alert dialog bound to the view model's snackbar state, plus a scaffold. The scaffold's
 * top bar is a remembered instance of this class in mode 0, and its content forwards the padding
 * to FeedbackContent, so one class supplies both the screen and its title bar.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.dashboard.FeedbackActivity;

import app.dialog.AlertComposables;
import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FeedbackScreenLambda implements Function2 {
    public final int screenId;
    public final FeedbackActivity activity;
    public FeedbackScreenLambda(FeedbackActivity feedbackActivity, int screenId) {
        this.screenId = screenId;
        this.activity = feedbackActivity;
    }
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int intValue;
        Composer composer;
        switch (screenId) {
            case 0:
                composer = (Composer) composerArg;
                intValue = ((Number) changed).intValue();
                // Skips only when the changed flags masked with 11 equal 2 and the composer is
                // skipping; both branches use the same check.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("feedback"), 0L, 0L, new FeedbackNavigation(activity, 0), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer, 0, 0, 8173);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Reached for every screenId other than 0, so any nonzero id draws the full screen.
            default:
                composer = (Composer) composerArg;
                intValue = ((Number) changed).intValue();
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    int stable = FeedbackActivity.$stable;
                    AlertComposables.AlertDialog(activity.getViewModel().getSnackbarState(), composer, 8);
                    // rememberComposableLambda keeps both lambdas across recompositions under
                    // their fixed keys, while a new FeedbackContent is built each time the content
                    // lambda runs.
                    JavaComposables.scaffold((Function2) ComposableLambdaKt.rememberComposableLambda(-264707553, true, new FeedbackScreenLambda(activity, 0), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1446002636, true, (Function3<PaddingValues, Composer, Integer, Unit>) (values, c, flags) -> { new FeedbackContent(activity).invoke(values, c, flags); return Unit.INSTANCE; }, composer, 54), composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

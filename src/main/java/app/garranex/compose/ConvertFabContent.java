/*
 * Composable content lambda that draws a copy floating action button only while the view model's
 * input text is non-empty, handing the button's click action both the captured view model and the
 * context.
 */
package app.garranex.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.jvm.functions.Function2;
import app.ui2.DispatchLambda;
import kotlin.Unit;

public final class ConvertFabContent implements Function2 {
    public final JfConvertViewModel $viewModel;
    public final Context $context;

    public ConvertFabContent(JfConvertViewModel jfConvertViewModel, Context context) {
        this.$viewModel = jfConvertViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // With i = 2 and a composer that can skip, 2 & 11 equals 2, so the body is skipped to the
        // group end; with any other masked result, such as i = 0, the body runs again.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Empty input draws nothing, so the button vanishes as soon as the text is cleared.
            if (((CharSequence) this.$viewModel.getInputText().getValue()).length() > 0) {
                JfConvertViewModel jfConvertViewModel = this.$viewModel;
                Context context = this.$context;
                ConvertScreenContentKt.CopyFab(new DispatchLambda(20, context, jfConvertViewModel), CopyIconLambda.instance, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

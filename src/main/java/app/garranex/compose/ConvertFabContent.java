package app.garranex.compose;

import android.content.Context;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.jvm.functions.Function2;
import app.ui2.DispatchLambda;
import kotlin.Unit;

/**
 * Composable content that shows a circular floating action button, and only while the input text
 * is non-empty.
 */
public final class ConvertFabContent implements e_2 {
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
        // Standard Compose skip check: when nothing changed and the composer may skip, the group
        // is skipped instead of re-emitted.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            // Empty input emits no button at all.
            if (((CharSequence) this.$viewModel.inputText.getValue()).length() > 0) {
                JfConvertViewModel jfConvertViewModel = this.$viewModel;
                Context context = this.$context;
                FloatingActionButtonKt.FloatingActionButton_X_z6DiA(new DispatchLambda(20, context, jfConvertViewModel), null, RoundedCornerShapeKt.getCircleShape(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurfaceContainer_0d7_KjU(), 0, null, null, ConvertStrings.fabContent, composer, 12582912, 114);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return p_2.a;
    }
}

/*
 * Draws the outlined content-copy icon as a Compose Image tinted by onSurfaceTint, as one shared
 * stateless instance that ToolComposableLambdas wraps as iconLambda; it returns Unit whether it
 * draws or skips.
 */
package app.garranex.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ContentCopyKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconLambda implements Function2 {
    public static final CopyIconLambda instance = new CopyIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // The null content description leaves the icon without an accessibility label.
            ImageKt.Image(ContentCopyKt.getContentCopy(Icons.Outlined.INSTANCE), null, null, null, null, 0.0f, ConvertScreenContentKt.onSurfaceTint(composer, 0), composer, 48, 60);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

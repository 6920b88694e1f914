/*
 * Holds every argument of one MeasuredBox call so that the call can be repeated with a new
 * composer.
 */
package app.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui2.callComposable
import androidx.compose.ui.Modifier

class TabContentLambda(
    private val modifier: Modifier,
    private val startPadding: Float,
    private val endPadding: Float,
    private val onDismiss: () -> Any?,
    private val onValueChange: (Any?) -> Any?,
    private val content: ComposableLambda,
    private val changed: Int,
) : (Any?, Any?) -> Any? {

    // Runs the layout again with the captured arguments when its scope restarts
    override fun invoke(composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as Composer
        // The captured changed flags have their lowest bit set before the call is repeated.
        callComposable(composer, changed or 1) {
            // The paddings are kept as plain Floats and turned into dp here, and content is cast
            // to a composable function with no parameters.
            MeasuredBox(
                modifier,
                startPadding.dp,
                endPadding.dp,
                onDismiss,
                onValueChange,
                content as @Composable () -> Unit,
            )
        }
        return Unit
    }
}

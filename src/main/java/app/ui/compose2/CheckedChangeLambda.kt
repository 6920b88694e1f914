/*
 * Turns a checked flag and callback into a no-argument action that reports the inverted value,
 * whatever the kind.
 */
package app.ui.compose2

class CheckedChangeLambda(
    private val kind: Int,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            onCheckedChange(!checked)
        }
        else -> onCheckedChange(!checked)
    }
}

package app.garranex.compose

import com.galterel.shufa.ui.tool.PuzzleViewModel

// Click actions on the puzzle view model, chosen by op.

class PuzzleActions(
    private val vm: PuzzleViewModel,
    private val op: Int
) : () -> Any? {
    /**
     * op 0 clears saving, op 1 runs the permission callback, and any other value sets saving.
     */
    override fun invoke(): Any? {
        when (op) {
            0 -> vm.isSaving.value = false
            1 -> vm.permissionCallback()
            else -> vm.isSaving.value = true
        }
        return Unit
    }
}

package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/** A works card's tap: kind 1 opens the card's works (one opens the viewer, several the choice dialog). */
class ViewModelUpdateAction(
    private val viewModel: LanrotiaViewModel,
    private val works: List<Any>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) viewModel.onWorksClick(works)
    }
}

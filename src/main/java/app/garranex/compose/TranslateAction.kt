package app.garranex.compose

import app.compose.NodeFactory
import com.galterel.shufa.ui.tool.JfConvertViewModel
import com.galterel.shufa.util.TranslateMode

class TranslateAction(
    private val viewModel: JfConvertViewModel,
    private val action: Int
): NodeFactory {
    /**
     * Action 0 converts traditional to simplified, and any other value converts simplified to
     * traditional.
     */
    override fun invoke() {
        when(action) {
            0 -> viewModel.convert(TranslateMode.HantToHans)
            else -> viewModel.convert(TranslateMode.HansToHant)
        }
    }
}

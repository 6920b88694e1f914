package app.garranex.compose

import com.galterel.shufa.ui.tool.JfConvertViewModel
import com.galterel.shufa.util.TranslateMode

class TranslateAction(
    private val viewModel: JfConvertViewModel,
    private val action: Int
): () -> Unit {
    /**
     * Action 0 (the "简体字转換成繁體字" button) converts simplified to traditional, and any other
     * value converts traditional to simplified.
     */
    override fun invoke() {
        when(action) {
            0 -> viewModel.convert(TranslateMode.HansToHant)
            else -> viewModel.convert(TranslateMode.HantToHans)
        }
    }
}

package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

/**
 * The work viewer's overflow menu (MenuContent 2): 0 saves the page, 1 opens the work intro, 2
 * switches tracing (描红) on or off, 3 opens the erratum sheet. Each closes the menu first.
 */
class WorkMenuClick(private val viewModel: WorkViewModel, private val menuState: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        menuState.value = false
        when (kind) {
            0 -> viewModel.saveImageAction()
            1 -> viewModel.introAction()
            2 -> viewModel.handwritingOn.value = !viewModel.handwritingOn.value
            else -> viewModel.markSearchStarted()
        }
    }
}

/** The menu's checked row: the thumbnail strip shown or hidden (ThumbnailToggleContent 1). */
typealias WorkCheckContent = ThumbnailToggleContent

/** The texts of the work viewer's menu rows, drawn by MenuContent from the Java-built lambdas. */
object RecommendItemCardKt {
    val firstItemText = ScreenContentLambda.saveImageIcon
    val fourthItemText = ScreenContentLambda.imageSizeToggle
    val fifthItemText = ScreenContentLambda.viewDetailIcon
    val lastItemText = ScreenContentLambda.kanwuIconLarge
}

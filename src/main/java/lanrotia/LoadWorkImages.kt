package lanrotia

import app.lanrotia.dao.WorkRepository
import com.galterel.shufa.ui.lanrotia.AllSingleActivity

/**
 * Reads the singles of a work page by page, in page order and in each page's own order, hands
 * them to the view model and groups them by the remembered order.
 */
fun LoadWorkImages(workId: Int, activity: AllSingleActivity) {
    val viewModel = activity.viewModel
    val singles = WorkRepository.getSortedImagesByWorkId(workId)
        .flatMap { image -> WorkRepository.getSinglesByImageId(image.id).sortedBy { it.index } }
    viewModel.singles.clear()
    viewModel.singles.addAll(singles)
    viewModel.loadState.value = singles
    viewModel.groupSingles(viewModel.orderType.value)
}

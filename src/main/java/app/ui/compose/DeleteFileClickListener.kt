package app.ui.compose

import android.view.View
import app.dialog.LanrotiaLoadState
import app.files.LazyFactory
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.view.BaseActivity

class DeleteFileClickListener(
    val activity: BaseActivity,
    val item: LanrotiaLoadState,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val pdfActivity = activity as PdfActivity
                // item.image is resolved against the terminal service's storage directory.
                val file = LazyFactory.resolveFile(
                    item.image,
                    pdfActivity.viewModel.terminalService.storageDir
                )
                // The result of delete is not checked, so the item is removed through deleteItem
                // even if the file stays on disk.
                if (file.exists()) file.delete()
                pdfActivity.viewModel.terminalService.deleteItem(item, true)
            }

            else -> {
                val workActivity = activity as WorkActivity
                val file = LazyFactory.resolveFile(
                    item.image,
                    workActivity.viewModel.terminalService.storageDir
                )
                if (file.exists()) file.delete()
                workActivity.viewModel.terminalService.deleteItem(item, true)
            }
        }
    }
}

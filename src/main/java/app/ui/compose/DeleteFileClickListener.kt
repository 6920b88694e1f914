package app.ui.compose

import android.view.View
import app.dialog.LanrotiaLoadState
import app.download.LazyFactory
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
                // item.image is resolved against the downloader's storage directory.
                val file = LazyFactory.imageFile(
                    item.image,
                    pdfActivity.viewModel.downloader.imageType
                )
                // The result of delete is not checked, so the download is requested again even if
                // the file stays on disk.
                if (file.exists()) file.delete()
                pdfActivity.viewModel.downloader.request(item, true)
            }

            else -> {
                val workActivity = activity as WorkActivity
                val file = LazyFactory.imageFile(
                    item.image,
                    workActivity.viewModel.downloader.imageType
                )
                if (file.exists()) file.delete()
                workActivity.viewModel.downloader.request(item, true)
            }
        }
    }
}

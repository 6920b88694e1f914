package lanrotia.search

import androidx.lifecycle.viewModelScope
import app.download.ImageDownloader
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

/** Supplies a downloader bound to the view model's scope (kind 0) or the scope itself. */
class WorkScopeProvider(val model: WorkViewModel, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ImageDownloader(model.viewModelScope)
            else -> model.viewModelScope
        }
    }
}

package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.SingleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleActivityLoader(private val activity: SingleActivity) {
    suspend fun load() {
        // The map is read and cast before switching threads; its contents are not used here.
        val cached = activity.analyzeThumbnails.value as HashMap<*, *>

        // Control setup always runs on the main dispatcher, whatever context load() is called
        // from.
        withContext(Dispatchers.Main) {
            InitControlsCoroutine(activity, null).invoke(this, null)
        }
    }
}

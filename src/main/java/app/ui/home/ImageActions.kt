package app.ui.home

import android.content.Context

import app.lanrotia.dao.WorkRepository
import app.data.displayChar
import app.data.workOfSingle
import app.util.copyToClipboard

import com.galterel.shufa.data.LanrotiaSingle

class ImageActions(
    private val context: Context,
    private val singleLanrotia: LanrotiaSingle
) {

    fun onLookupPerson() {
        val repository = WorkRepository
        val allSingles = repository.querySinglesByImage(singleLanrotia.imageId)

        // The entry from the fresh query is opened, not singleLanrotia itself; nothing opens if its
        // id is absent from that query.
        val selected = allSingles.firstOrNull { it.id == singleLanrotia.id }

        if (selected != null) {
            SingleLauncher.openSingleActivity(context, selected, allSingles)
        }
    }

    fun onCopyToClipboard() {
        val text = displayChar(singleLanrotia.workOfSingle)
        context.copyToClipboard(text)
    }
}

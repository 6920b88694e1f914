/*
 * Image-request listener that, after a successful load, saves a cropped copy of the page only when
 * the shown image came from a String source and no local file exists yet. It hands the result,
 * together with the work, page index, count, coroutine scope and state, to
 * CropSaveEffectKt.launchCropSave.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;

import app.download.ImageDownloader;
import app.files.FileUtils;

import com.galterel.shufa.data.LanrotiaWork;

import java.io.File;

public final class WorkFileLoader implements coil.request.ImageRequest.Listener {

    public final LanrotiaWork work;
    public final int index;
    public final int count;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState imageState;

    public WorkFileLoader(LanrotiaWork work,
                          int index,
                          int count,
                          kotlinx.coroutines.CoroutineScope scope,
                          MutableState imageState) {
        this.work = work;
        this.index = index;
        this.count = count;
        this.scope = scope;
        this.imageState = imageState;
    }

    @Override
    public final void onSuccess(coil.request.ImageRequest request, coil.request.SuccessResult holder) {
        Object current = this.imageState.getValue();
        // Any non-String value, such as a File chosen for an existing local copy, ends here
        // without saving.
        if (!(current instanceof String)) {
            return;
        }

        // touches the downloader's static state before the file check
        kotlin.Lazy downloader = ImageDownloader.lazyInstance;
        File file = FileUtils.workFile(
                work,
                LanrotiaComponents2Kt.getFolderPosition(this.work),
                this.index,
                this.count
        );

        // An existing file means the page is already stored, so no second save is launched.
        if (file.exists()) {
            return;
        }

        CropSaveEffectKt.launchCropSave(
                this.scope,
                holder,
                this.work,
                this.index,
                this.count,
                this.imageState
        );
    }
}

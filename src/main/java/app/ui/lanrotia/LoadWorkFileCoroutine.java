/*
 * Coroutine body that picks the image source for one page of a work and stores it in state: a
 * local File when the work sits in a non-Normal folder position and the file for that index and
 * style exists, otherwise the work's cover url. invoke builds a fresh instance via create and runs
 * the body immediately; the body never suspends.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;

import app.download.ImageDownloader;
import app.download.FolderPosition;
import app.files.FileUtils;
import app.util3.AppUtils;

import com.galterel.shufa.data.LanrotiaWork;

import java.io.File;

public final class LoadWorkFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final LanrotiaWork work;
    public final int index;
    public final int style;
    public final MutableState state;

    public LoadWorkFileCoroutine(LanrotiaWork work,
                                 int index,
                                 int style,
                                 MutableState state,
                                 kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.work = work;
        this.index = index;
        this.style = style;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object arg, kotlin.coroutines.Continuation continuation) {
        // Copies the work, page index, style and state so each launch runs on its own instance.
        return new LoadWorkFileCoroutine(
                this.work,
                this.index,
                this.style,
                this.state,
                continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadWorkFileCoroutine created =
                (LoadWorkFileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);

        Object gate;
        LanrotiaWork currentWork = this.work;
        // Only a non-Normal folder position has a local file path to try; Normal goes straight to
        // the cover url.
        FolderPosition kind = LanrotiaComponents2Kt.getFolderPosition(currentWork);

        // use the local file when it exists, else the cover url
        if (kind != FolderPosition.Normal) {
            kotlin.Lazy downloader = ImageDownloader.lazyInstance;
            File file = FileUtils.workFile(
                    currentWork,
                    kind,
                    this.index,
                    this.style
            );
            if (file.exists()) {
                int i = this.index;
                int cols = this.style;
                // A second File for the same arguments is stored, so the state holds a File here
                // and the cover url otherwise, and readers can tell the two cases apart by type.
                gate = FileUtils.workFile(currentWork, kind, i, cols);
            } else {
                gate = AppUtils.coverUrl(currentWork);
            }
        } else {
            gate = AppUtils.coverUrl(currentWork);
        }

        // Setting the state is the only output; a missing local file falls back to the url without
        // any signal.
        this.state.setValue(gate);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Coroutine body that downloads one image into a target and records failures. create copies the
 * captured downloader, image, target and DAO into a new instance bound to the given completion;
 * invoke builds that instance and runs its body at once; invokeSuspend calls
 * ImageDownloader.downloadImage one time and, if it throws, hands the exception message to the
 * DAO's setFilter.
 */
package app.download;

import com.galterel.shufa.data.LanrotiaImage;

import app.lanrotia.dao.LanrotiaDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ImageDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageDownloader downloader;

    public final LanrotiaImage image;

    public final DownloadTarget downloadTarget;

    public final LanrotiaDao dao;

    public ImageDownloadCoroutine(ImageDownloader downloader, LanrotiaImage image, DownloadTarget downloadTarget,
                                  LanrotiaDao lanrotiaDao, Continuation continuation) {
        super(2, continuation);
        this.downloader = downloader;
        this.image = image;
        this.downloadTarget = downloadTarget;
        this.dao = lanrotiaDao;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DownloadTarget downloadTarget = this.downloadTarget;
        LanrotiaDao lanrotiaDao = this.dao;
        return new ImageDownloadCoroutine(this.downloader, this.image, downloadTarget, lanrotiaDao, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object object) {
        // Runs the body on the new instance, not this one, so the captured references are shared
        // but each run has its own continuation.
        ImageDownloadCoroutine coroutine = (ImageDownloadCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) object);
        Unit unit = Unit.INSTANCE;
        // Whatever the body returns is dropped and Unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LanrotiaDao dao = this.dao;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any download starts.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // The call has no suspension point here, so the body finishes in a single pass.
            ImageDownloader.downloadImage(this.downloader, this.image, this.downloadTarget,
                    dao);
        } catch (Exception e) {
            String message = e.getMessage();
            // An exception built without a message is recorded as "Unknown".
            if (message == null) {
                message = "Unknown";
            }
            dao.setFilter(message);
        }
        return Unit.INSTANCE;
    }
}

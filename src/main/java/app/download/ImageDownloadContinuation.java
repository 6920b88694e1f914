/*
 * Continuation state for ImageDownloader.Companion.loadImage, holding the image, the latest result
 * and the resume label across suspensions.
 */
package app.download;

import com.galterel.shufa.data.LanrotiaImage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageDownloadContinuation extends ContinuationImpl {

    public LanrotiaImage image;

    public Object result;

    public int label;

    public final ImageDownloader downloader;

    public ImageDownloadContinuation(ImageDownloader downloader, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.downloader = downloader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the suspend function reuses it
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enters loadImage with null for the image argument and this continuation as the last
        // argument, so the saved fields carry the state between calls.
        return ImageDownloader.Companion.loadImage(this.downloader, null, this);
    }
}

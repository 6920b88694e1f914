/*
 * Runs as a coroutine body that saves the bitmap currently shown by a SingleAnalyzeActivity. It
 * reads the source bitmap from the activity's view model and builds a file name. It then hands
 * both to PhotoSaver together with the view model's dialog state and a watermark flag read from
 * AppSettings. Nothing in the body suspends, so the whole save runs in one pass of invokeSuspend.
 */
package app.ui.lanrotia;

import android.graphics.Bitmap;

import com.galterel.shufa.model.AzureConfig;
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity;

import app.actions.ConfirmDialogState;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.PhotoSaver;

public final class SaveBitmapContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SingleAnalyzeActivity activity;

    public SaveBitmapContinuation(SingleAnalyzeActivity singleAnalyzeActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = singleAnalyzeActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start of the coroutine gets a fresh instance bound to the same activity, so no
        // per-run state carries over between launches.
        return new SaveBitmapContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Ignores the scope beyond casting it, and starts the new instance with Unit as its first
        // resumed value.
        return ((SaveBitmapContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value resumed with is a failed Result, its exception is rethrown here before any
        // view model access.
        kotlin.ResultKt.throwOnFailure(obj);
        SingleAnalyzeActivity singleAnalyzeActivity = this.activity;
        Bitmap bitmap = singleAnalyzeActivity.getViewModel().getSourceBitmap().getValue();
        // With no bitmap loaded, nothing is saved and no dialog is touched.
        if (bitmap == null) {
            return kotlin.Unit.INSTANCE;
        }
        String str = PhotoSaver.INSTANCE.getAPP_NAME();
        // The current name and the millisecond clock are joined with no separator, e.g. name "abc"
        // at 12345 ms gives "abc12345".
        String fileName = singleAnalyzeActivity.getViewModel().getCurrentName() + System.currentTimeMillis();
        ConfirmDialogState dialogState = singleAnalyzeActivity.getViewModel().getDialogState();
        AzureConfig azureConfig = AppSettings.INSTANCE.getAzureConfig();
        // With no Azure config the watermark flag is false; otherwise it is taken from
        // getSingleWatermark().
        PhotoSaver.INSTANCE.saveBitmap(bitmap, fileName, dialogState, null, azureConfig != null ? azureConfig.getSingleWatermark() : false);
        return kotlin.Unit.INSTANCE;
    }
}

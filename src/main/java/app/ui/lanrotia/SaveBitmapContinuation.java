package app.ui.lanrotia;

import android.graphics.Bitmap;

import com.galterel.shufa.model.AzureConfig;
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity;

import app.actions.ConfirmDialogState;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.PhotoSaver;

/**
 * Saves the bitmap currently shown by the view model. create() makes a fresh instance for each
 * run, and invoke() starts it right away.
 */
public final class SaveBitmapContinuation extends A1.j implements H1.e_2 {
    public final SingleAnalyzeActivity activity;

    public SaveBitmapContinuation(SingleAnalyzeActivity singleAnalyzeActivity, y1.d_2 continuation) {
        super(2, continuation);
        this.activity = singleAnalyzeActivity;
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        return new SaveBitmapContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveBitmapContinuation) create((S1.A_2) obj, (y1.d_2) continuation)).invokeSuspend(t1.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        SingleAnalyzeActivity singleAnalyzeActivity = this.activity;
        Bitmap bitmap = (Bitmap) singleAnalyzeActivity.getViewModel().bitmapState.getValue();
        // Nothing is saved when no bitmap is loaded yet.
        if (bitmap == null) {
            return t1.p_2.a;
        }
        String str = PhotoSaver.APP_NAME;
        // The file name is the prefix plus the current time in milliseconds, so prefix "a" at 1234
        // ms gives "a1234". Two saves in the same millisecond produce the same name.
        String fileName = singleAnalyzeActivity.getViewModel().fileNamePrefix + System.currentTimeMillis();
        ConfirmDialogState dialogState = singleAnalyzeActivity.getViewModel().dialogState;
        AzureConfig azureConfig = AppSettings.azureConfig;
        // The watermark is added only when a config is present and asks for one.
        PhotoSaver.saveBitmap(bitmap, fileName, dialogState, azureConfig != null ? azureConfig.getSingleWatermark() : false, true);
        return t1.p_2.a;
    }
}

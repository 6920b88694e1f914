package app.ui.lanrotia;

import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity;

import app.actions.ConfirmDialogState;
import app.util3.MiscUtils;

/**
 * Shows the open-image failure dialog through the view model's dialog state.
 */
public final class ShowImageErrorContinuation extends A1.j implements H1.e_2 {
    public final SingleAnalyzeActivity activity;

    public ShowImageErrorContinuation(SingleAnalyzeActivity singleAnalyzeActivity, y1.d_2 continuation) {
        super(2, continuation);
        this.activity = singleAnalyzeActivity;
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        return new ShowImageErrorContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowImageErrorContinuation) create((S1.A_2) obj, (y1.d_2) continuation)).invokeSuspend(t1.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        // Both script variants of the message go to lookupValue. The nulls and false are tied to
        // the trailing mask, so changing any argument means updating the mask as well.
        ConfirmDialogState.show$default(this.activity.getViewModel().dialogState, MiscUtils.lookupValue("打开图片失败！", "打開圖片失敗！"), null, null, null, null, null, false, null, null, 510);
        return t1.p_2.a;
    }
}

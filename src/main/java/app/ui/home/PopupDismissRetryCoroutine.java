package app.ui.home;

import android.widget.PopupWindow;

import app.download.ViewUtilsKt;

/**
 * Dismisses the popup held in ViewUtilsKt.lastToast, if there is one, and finishes without
 * suspending.
 */
public final class PopupDismissRetryCoroutine extends A1.j implements H1.e_2 {
    public PopupDismissRetryCoroutine(int i, y1.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        // create always passes 2, whatever value built this instance.
        return new PopupDismissRetryCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PopupDismissRetryCoroutine) this.create((S1.A_2) obj, (y1.d_2) obj2)).invokeSuspend(t1.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        PopupWindow popupWindow = (PopupWindow) ViewUtilsKt.lastToast.get();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        return t1.p_2.a;
    }
}

package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;

import com.galterel.shufa.ui.lanrotia.SingleActivity;

import java.util.List;

/**
 * Moves the activity's pager to the page held in pageState. It runs once without suspending.
 */
public final class ScrollToPageCoroutine extends A1.j implements H1.e_2 {

    public final SingleActivity activity;
    public final MutableIntState pageState;

    public ScrollToPageCoroutine(SingleActivity activity,
                                 MutableIntState pageState,
                                 y1.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.pageState = pageState;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 continuation) {
        return new ScrollToPageCoroutine(this.activity, this.pageState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScrollToPageCoroutine created =
                (ScrollToPageCoroutine) this.create((S1.A_2) scope, (y1.d_2) continuation);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a marker = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);

        // touches SingleActivity's static state
        List pending = SingleActivity.pendingSingles;
        // The one-argument setCurrentItem scrolls smoothly. InitControlsCoroutine passes false to
        // jump instead.
        this.activity.getBinding().viewPager.setCurrentItem(this.pageState.getIntValue());
        return t1.p_2.a;
    }
}

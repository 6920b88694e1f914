package app.ui.lanrotia;

import com.galterel.shufa.ui.lanrotia.SingleActivity;
import com.galterel.shufa.ui.lanrotia.SingleActivity$initControls$1;

import java.util.List;

/**
 * Installs the pager adapter and restores the saved page. It runs once without suspending.
 */
public final class InitControlsCoroutine extends A1.j implements H1.e_2 {

    public final SingleActivity activity;

    public InitControlsCoroutine(SingleActivity activity, y1.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 continuation) {
        return new InitControlsCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InitControlsCoroutine created =
                (InitControlsCoroutine) create((S1.A_2) scope, (y1.d_2) continuation);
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
        SingleActivity activity = this.activity;
        // The adapter is set first. ViewPager2 ignores setCurrentItem while it has no adapter.
        activity.getBinding().viewPager.setAdapter(new SingleActivity$initControls$1(activity));
        // false jumps straight to the saved page, with no scroll animation.
        activity.getBinding().viewPager.setCurrentItem(activity.getViewModel().currentPage.getIntValue(), false);
        return t1.p_2.a;
    }
}

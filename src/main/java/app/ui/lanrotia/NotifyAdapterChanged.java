package app.ui.lanrotia;

import androidx.recyclerview.widget.RecyclerView;

import com.galterel.shufa.ui.lanrotia.SingleActivity;

import java.util.List;

/**
 * Coroutine body that refreshes the pager's whole adapter. It finishes in one step and never
 * suspends.
 */
public final class NotifyAdapterChanged extends A1.j implements H1.e_2 {
    public final SingleActivity activity;

    public NotifyAdapterChanged(SingleActivity activity, y1.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 completion) {
        return new NotifyAdapterChanged(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object arg1) {
        // Each call builds a fresh instance and runs its body directly.
        NotifyAdapterChanged created = (NotifyAdapterChanged) create((S1.A_2) scope, (y1.d_2) arg1);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);
        // touches SingleActivity's static state
        List list = SingleActivity.pendingSingles;
        RecyclerView.Adapter adapter = this.activity.getBinding().viewPager.getAdapter();
        // There is no adapter before one is set, and then the refresh is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return t1.p_2.a;
    }
}

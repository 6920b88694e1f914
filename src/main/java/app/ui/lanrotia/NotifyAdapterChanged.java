/*
 * Coroutine body that makes the activity's view pager rebind all its pages by calling
 * notifyDataSetChanged on the current adapter. invoke builds a fresh instance through create and
 * runs the body at once; nothing in it suspends.
 */
package app.ui.lanrotia;

import androidx.recyclerview.widget.RecyclerView;

import com.galterel.shufa.ui.lanrotia.SingleActivity;

import java.util.List;

public final class NotifyAdapterChanged extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SingleActivity activity;

    public NotifyAdapterChanged(SingleActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each launch gets its own instance holding the same activity.
        return new NotifyAdapterChanged(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object arg1) {
        NotifyAdapterChanged created = (NotifyAdapterChanged) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) arg1);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result on resume is rethrown before the pager is touched.
        kotlin.ResultKt.throwOnFailure(value);
        // touches SingleActivity's static state
        List list = SingleActivity.pendingSingles;
        RecyclerView.Adapter adapter = this.activity.getBinding().viewPager.getAdapter();
        // When no adapter is installed yet the pager returns null and the refresh is skipped
        // rather than throwing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Coroutine body that moves the single-item activity's view pager to the page stored in pageState.
 * invoke creates a fresh instance through create and runs the body immediately; nothing suspends,
 * so the move happens inside the call.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;

import com.galterel.shufa.ui.lanrotia.SingleActivity;

import java.util.List;

public final class ScrollToPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SingleActivity activity;
    public final MutableIntState pageState;

    public ScrollToPageCoroutine(SingleActivity activity,
                                 MutableIntState pageState,
                                 kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.pageState = pageState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // A new instance keeps the same activity and pageState with the new continuation.
        return new ScrollToPageCoroutine(this.activity, this.pageState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScrollToPageCoroutine created =
                (ScrollToPageCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result on resume is rethrown before the pager moves.
        kotlin.ResultKt.throwOnFailure(value);

        // touches SingleActivity's static state
        List pending = SingleActivity.pendingSingles;
        // pageState is read when the body runs, not when it is launched; the one-argument
        // setCurrentItem animates the scroll.
        this.activity.getBinding().viewPager.setCurrentItem(this.pageState.getIntValue());
        return kotlin.Unit.INSTANCE;
    }
}

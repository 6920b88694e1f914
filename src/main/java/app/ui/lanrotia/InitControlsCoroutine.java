/*
 * Coroutine body that wires the activity's view pager: it installs a new
 * SingleActivity$initControls$1 adapter built around the activity, then moves the pager to the
 * page held in the view model's currentPage. invoke creates a fresh instance through create and
 * runs the body straight away, with no suspension point.
 */
package app.ui.lanrotia;

import com.galterel.shufa.ui.lanrotia.SingleActivity;
import com.galterel.shufa.ui.lanrotia.SingleActivity$initControls$1;

import java.util.List;

public final class InitControlsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SingleActivity activity;

    public InitControlsCoroutine(SingleActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a new instance carrying the same activity and the new continuation.
        return new InitControlsCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InitControlsCoroutine created =
                (InitControlsCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);

        // touches SingleActivity's static state
        List pending = SingleActivity.pendingSingles;
        SingleActivity activity = this.activity;
        activity.getBinding().viewPager.setAdapter(new SingleActivity$initControls$1(activity));
        // The adapter is set first so the position refers to its pages; false jumps there without
        // a scroll animation.
        activity.getBinding().viewPager.setCurrentItem(activity.getViewModel().getCurrentPage().getIntValue(), false);
        return kotlin.Unit.INSTANCE;
    }
}

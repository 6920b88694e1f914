/*
 * Coroutine body that moves the work activity's view pager to a page computed from a position and
 * a float offset. invoke builds a fresh instance through create and runs the body at once; it
 * never suspends, so the pager change happens within the call.
 */
package app.ui.lanrotia;

import androidx.viewpager2.widget.ViewPager2;

import com.galterel.shufa.ui.lanrotia.WorkActivity;

public final class ScrollPagerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final WorkActivity activity;
    public final int position;
    public final float offset;

    public ScrollPagerCoroutine(WorkActivity activity,
                                int position,
                                float offset,
                                kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each launch copies position and offset into its own instance.
        return new ScrollPagerCoroutine(this.activity, this.position, this.offset, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ScrollPagerCoroutine created =
                (ScrollPagerCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);

        int position = this.position;
        float offset = this.offset;

        // touches WorkActivity's static state
        int initialPage = WorkActivity.initialPage;
        ViewPager2 pager = this.activity.getBinding().viewPager;
        // The cast truncates toward zero: position 5 with offset 1.7 gives page 4, offset -0.5
        // gives 5, and offset -1.2 gives 6.
        int index = position - ((int) offset);

        // The one-argument setCurrentItem scrolls smoothly to the page.
        pager.setCurrentItem(index);
        return kotlin.Unit.INSTANCE;
    }
}

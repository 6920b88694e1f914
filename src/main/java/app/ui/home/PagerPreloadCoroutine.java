/*
 * Coroutine body that hands pager scrolling off to a ScrollToSingleCoroutine. It holds a scope, a
 * list, one LanrotiaSingle and a PagerState. When run, it builds a new ScrollToSingleCoroutine
 * from the list, single and pager state, passes it with the held scope to S1.D_2.v, and then
 * returns at once. create copies all four fields into a fresh instance for the given continuation.
 * The scope argument given to invoke is cast but never stored.
 */
package app.ui.home;

import androidx.compose.foundation.pager.PagerState;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.List;

public final class PagerPreloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List list;
    public final LanrotiaSingle single;
    public final PagerState pagerState;
    public final kotlinx.coroutines.CoroutineScope scope;

    public PagerPreloadCoroutine(kotlinx.coroutines.CoroutineScope coroutineScope, List list, LanrotiaSingle lanrotiaSingle, PagerState pagerState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.list = list;
        this.single = lanrotiaSingle;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagerPreloadCoroutine) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PagerPreloadCoroutine(this.scope, this.list, this.single, this.pagerState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The scope used here is the one given to the constructor, not the one passed to invoke.
        S1.D_2.v(this.scope, null, null, new ScrollToSingleCoroutine(this.list, this.single, this.pagerState, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}

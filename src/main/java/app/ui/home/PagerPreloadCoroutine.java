package app.ui.home;

import androidx.compose.foundation.pager.PagerState;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.List;

/**
 * Coroutine body that hands a ScrollToSingleCoroutine for this list, single and pager to S1.D_2.v.
 * It passes the scope captured at construction and finishes without suspending.
 */
public final class PagerPreloadCoroutine extends A1.j implements H1.e_2 {
    public final List list;
    public final LanrotiaSingle single;
    public final PagerState pagerState;
    public final S1.A_2 scope;

    public PagerPreloadCoroutine(S1.A_2 coroutineScope, List list, LanrotiaSingle lanrotiaSingle, PagerState pagerState, y1.d_2 continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.list = list;
        this.single = lanrotiaSingle;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagerPreloadCoroutine) this.create((S1.A_2) obj, (y1.d_2) obj2)).invokeSuspend(t1.p_2.a);
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        // Fresh instance per run, sharing the captured scope, list, single and pager state.
        return new PagerPreloadCoroutine(this.scope, this.list, this.single, this.pagerState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        S1.D_2.v(this.scope, null, null, new ScrollToSingleCoroutine(this.list, this.single, this.pagerState, null), 3);
        return t1.p_2.a;
    }
}

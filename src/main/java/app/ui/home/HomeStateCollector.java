package app.ui.home;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.home.HomeViewModel;

/**
 * Coroutine body that copies viewModel.loginState into the Compose state once and finishes without
 * suspending.
 */
public final class HomeStateCollector extends A1.j implements H1.e_2 {
    public final MutableState state;
    public final HomeViewModel viewModel;

    public HomeStateCollector(HomeViewModel homeViewModel, MutableState mutableState, y1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        this.state.setValue(this.viewModel.loginState.get());
        return t1.p_2.a;
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        // Each run gets a fresh instance bound to the new continuation; the view model and state
        // are shared, not copied.
        return new HomeStateCollector(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeStateCollector) create((S1.A_2) obj, (y1.d_2) obj2)).invokeSuspend(t1.p_2.a);
    }
}

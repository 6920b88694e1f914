/*
 * Coroutine body that copies the current login state of a HomeViewModel into a Compose
 * MutableState, so UI reading that state recomposes with the latest value. It runs to completion
 * without suspending. create rebinds the same view model and state to a new continuation, and
 * invoke chains create and invokeSuspend.
 */
package app.ui.home;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.home.HomeViewModel;

public final class HomeStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;
    public final HomeViewModel viewModel;

    public HomeStateCollector(HomeViewModel homeViewModel, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // loginState is read with get() at the moment the coroutine runs. A later change reaches
        // the state only if this coroutine runs again.
        this.state.setValue(this.viewModel.loginState.get());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HomeStateCollector(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeStateCollector) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

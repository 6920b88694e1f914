/*
 * Coroutine body that clears the strokes of a BaseDrawViewModel when a Compose state flag is off.
 * The flag is read through HomeSortScreenKt.unboxFlag at the moment the coroutine runs, so the
 * decision follows the state's value at that time. create rebinds the same model and state to a
 * new continuation, and invoke runs create and then invokeSuspend.
 */
package app.ui.home;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.model.BaseDrawViewModel;

public final class ModelStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BaseDrawViewModel viewModel;
    public final MutableState state;

    public ModelStateCollector(BaseDrawViewModel baseDrawViewModel, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseDrawViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // When the flag reads true, the strokes are left as they are and the call only returns
        // Unit.
        if (!HomeSortScreenKt.unboxFlag(this.state)) {
            this.viewModel.clearStrokes();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ModelStateCollector(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelStateCollector) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

package app.ui.home;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.model.BaseDrawViewModel;

/**
 * Coroutine body that clears the view model's strokes whenever the observed flag reads false. A
 * true flag leaves them as they are.
 */
public final class ModelStateCollector extends A1.j implements H1.e_2 {
    public final BaseDrawViewModel viewModel;
    public final MutableState state;

    public ModelStateCollector(BaseDrawViewModel baseDrawViewModel, MutableState mutableState, y1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = baseDrawViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        if (!HomeScreenKt.readBoolean(this.state)) {
            this.viewModel.clearStrokes();
        }
        return t1.p_2.a;
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        // Fresh instance per run, sharing the same view model and state.
        return new ModelStateCollector(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModelStateCollector) create((S1.A_2) obj, (y1.d_2) obj2)).invokeSuspend(t1.p_2.a);
    }
}

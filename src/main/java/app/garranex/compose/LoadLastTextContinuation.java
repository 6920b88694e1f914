/*
 * Coroutine body that restores the last saved conversion text into the view model's query state;
 * it never suspends and finishes in one pass after rethrowing any failure it was resumed with.
 */
package app.garranex.compose;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.lanrotia.dao.AppSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadLastTextContinuation extends j implements e_2 {
    public final JfConvertViewModel $viewModel;

    public LoadLastTextContinuation(JfConvertViewModel jfConvertViewModel, d_2 continuation) {
        super(2, continuation);
        this.$viewModel = jfConvertViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // Each run gets a fresh instance holding the same view model and the new continuation.
        return new LoadLastTextContinuation(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadLastTextContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState<String> query = this.$viewModel.query;
        String string2 = AppSettings.getString2("lastJFConvertText", "");
        // A null from settings is replaced with the empty string, so query never receives null.
        if (string2 == null) {
            string2 = "";
        }
        query.setValue(string2);
        return p_2.a;
    }
}

/*
 * Coroutine body that loads a given text into the conversion screen: it clears the view model's
 * snackbar host state and then stores the text as the new input text, finishing without
 * suspending.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetConvertTextContinuation extends j implements e_2 {
    public final JfConvertViewModel $viewModel;
    public final String $text;

    public SetConvertTextContinuation(JfConvertViewModel jfConvertViewModel, String str, d_2 continuation) {
        super(2, continuation);
        this.$viewModel = jfConvertViewModel;
        this.$text = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new SetConvertTextContinuation(this.$viewModel, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetConvertTextContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$viewModel.snackbarHostState.clear();
        // The text is stored as given, after the clear; an empty string is written too, which
        // leaves the input empty.
        this.$viewModel.inputText.setValue(this.$text);
        return p_2.a;
    }
}

/*
 * Coroutine body that reports a failed operation on the conversion screen: it clears the snackbar
 * host state and then opens the view model's confirm dialog with the localized "error_retry" text,
 * without suspending.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JfConvertViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.actions.ConfirmDialogState;
import kotlin.Unit;
import app.download.ViewUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowRetryErrorContinuation extends j implements e_2 {
    public final JfConvertViewModel $viewModel;

    public ShowRetryErrorContinuation(JfConvertViewModel jfConvertViewModel, d_2 continuation) {
        super(2, continuation);
        this.$viewModel = jfConvertViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ShowRetryErrorContinuation(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowRetryErrorContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$viewModel.snackbarHostState.clear();
        String localizeText = ViewUtilsKt.localizeText("error_retry");
        // show$default is Kotlin's generated helper for default arguments; the final int mask
        // tells it which of the passed values to replace with the parameter defaults, and the
        // message goes in as the first argument.
        ConfirmDialogState.show$default(this.$viewModel.dialogState, localizeText, null, null, null, null, null, false, null, null, 510);
        return p_2.a;
    }
}

/*
 * Coroutine body that sets the find-back view model's isSending state to true and then finishes
 * with Unit, with no suspension point in between. A caller runs it through invoke, which builds a
 * fresh copy through create and runs invokeSuspend on that copy.
 */
package app.findback;

import com.galterel.shufa.verify.FindbackViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FindbackShowDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindbackViewModel viewModel;

    public FindbackShowDialog(FindbackViewModel findbackViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = findbackViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope and a Continuation; any other argument type throws
        // ClassCastException before the body runs.
        return ((FindbackShowDialog) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FindbackShowDialog(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws only when the passed value is a failed Result; invoke always passes Unit, so on
        // that path the state write always runs.
        ResultKt.throwOnFailure(obj);
        this.viewModel.isSending().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

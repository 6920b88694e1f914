/*
 * Coroutine body that asks an AzureConfig to show its update dialog on a MainActivity, passing the
 * view model's ConfirmDialogState store. It completes in one step without suspending. create
 * copies config and activity into a new instance bound to the continuation, and invoke runs it
 * with Unit as the resume value.
 */
package app.ui2;

import com.galterel.shufa.MainActivity;
import com.galterel.shufa.model.AzureConfig;

import app.actions.ConfirmDialogState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AzureConfig config;
    public final MainActivity activity;

    public UpdateDialogJob(AzureConfig config, MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateDialogJob(config, activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateDialogJob) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so showUpdateDialog is never called for it.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = activity;
        int stable = MainActivity.$stable;
        // The store is read from the activity's view model on each run and is not captured when
        // the job is built.
        ConfirmDialogState dialogState = mainActivity.getMainViewModel().store;
        config.showUpdateDialog(mainActivity, dialogState);
        return Unit.INSTANCE;
    }
}

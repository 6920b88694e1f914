/*
 * Coroutine body for image fetching, driven by a Loader and a request target. create binds a new
 * instance to a completion and keeps the scope value passed in; invoke builds that instance and
 * runs its body at once; invokeSuspend reads the saved scope, takes a context and passes a new
 * RequestExecutionCoroutine for the same loader and target to D_2.c.
 */
package app.image.loader;

import kotlinx.coroutines.CoroutineScope;
import S1.D_2;
import S1.L_2;
import X1.o_2;
import coil.target.GenericViewTarget;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ImageFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, from its value argument; invokeSuspend casts it back to A_2.
     */
    public Object scope;

    public final z.g_2 target;

    public final Loader loader;

    public ImageFetchContinuation(Loader loader, Continuation continuation, z.g_2 target) {
        super(2, continuation);
        this.target = target;
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ImageFetchContinuation coroutine = new ImageFetchContinuation(loader, completion, target);
        // The body reads scope from the new instance, so it has to be set before invokeSuspend
        // runs, and invoke keeps that order.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object object) {
        ImageFetchContinuation coroutine = (ImageFetchContinuation) create((A_2) coroutineScope, (Continuation) object);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before anything else starts.
        kotlin.ResultKt.throwOnFailure(result);
        A_2 scope = (A_2) this.scope;
        Z1.e_2 dispatcher = L_2.a;
        T1.d_2 context = o_2.a.d;
        Loader loader = this.loader;
        z.g_2 target = this.target;
        // The child body gets the same loader and target, with null in its continuation slot.
        D_2.c(scope, context, new RequestExecutionCoroutine(loader, null, target), 2);
        ((GenericViewTarget) (Object) target.c).getClass();
        E.g_2.c(null);
        throw null;
    }
}

/*
 * Coroutine body that hands the captured user to UserSession.saveUser and ends without suspending.
 * create copies that user into a new instance for each continuation, and invoke chains create and
 * invokeSuspend, so every launch saves the same user object.
 */
package app.ui.compose2;

import com.galterel.shufa.data.GalterelUser;

import app.lanrotia.dao.UserSession;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveUserEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalterelUser user;

    public SaveUserEffect(GalterelUser galterelUser, Continuation continuation) {
        super(2, continuation);
        this.user = galterelUser;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveUserEffect(user, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveUserEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        GalterelUser currentUser = UserSession.currentUser;
        // saveUser is a plain call here, so any blocking work inside it holds the thread of
        // whichever dispatcher started this body.
        UserSession.saveUser(user);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body run when splash loading completes: it sets loadFinished and starts MainActivity
 * if the ad is already finished and the main screen has not started. dismissSplash in
 * SplashManager makes the mirror check from the ad side, so whichever side finishes second does
 * the start.
 */
package app.ui2;

import android.content.Intent;

import com.galterel.shufa.MainActivity;
import com.galterel.shufa.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SplashReadyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashReadyJob(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SplashReadyJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SplashReadyJob) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SplashActivity activity = this.activity;
        activity.loadFinished = true;
        if (activity.adFinished && !activity.mainStarted) {
            // mainStarted is set before startActivity, so the other path sees it true and does not
            // start a second MainActivity.
            activity.mainStarted = true;
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        System.currentTimeMillis();
        return Unit.INSTANCE;
    }
}

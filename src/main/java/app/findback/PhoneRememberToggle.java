/*
 * Coroutine body that saves a remember toggle and keeps the phone view model's verification flag
 * in step with it. It reads the Boolean in rememberState, stores it through
 * LoginPrefs.setVerifyCodeFree, and when needVerify is false while the toggle is off, it sets
 * needVerify to true. The view model and state pass unchanged to each copy made by create.
 */
package app.findback;

import app.lanrotia.dao.LoginPrefs;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.verify.PhoneViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PhoneRememberToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneViewModel viewModel;
    /**
     * Must hold a non-null Boolean; anything else fails the cast or the unboxing in invokeSuspend
     * before the preference is saved.
     */
    public final MutableState rememberState;

    public PhoneRememberToggle(PhoneViewModel phoneViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneViewModel;
        this.rememberState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PhoneRememberToggle) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PhoneRememberToggle(this.viewModel, this.rememberState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The preference gets the value read here, while the check below reads the state again; no
        // suspension separates the two reads.
        boolean booleanValue = ((Boolean) this.rememberState.getValue()).booleanValue();
        // persist the toggle in the fifth login preference
        LoginPrefs.INSTANCE.setVerifyCodeFree(booleanValue);
        // Turning code-free sign-in off asks for the SMS code again.
        if (!((Boolean) this.viewModel.getNeedVerify().getValue()).booleanValue() && !((Boolean) this.rememberState.getValue()).booleanValue()) {
            // Only a change from false to true is made here. For example, needVerify false with
            // the toggle on stays false, and needVerify true is never cleared.
            this.viewModel.getNeedVerify().setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}

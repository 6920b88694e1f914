/*
 * Coroutine body that records a converted text in a Compose string state and then tells the user
 * about it with a centered toast; the state is written before the toast is shown.
 */
package app.garranex.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util3.MiscUtils;
import app.download.ViewUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetTextToastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $text;
    public final Context $context;
    public final MutableState<String> $textState;

    public SetTextToastContinuation(String str, Context context, MutableState<String> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$text = str;
        this.$context = context;
        this.$textState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance keeps the same text, context and state, so a rerun writes the same
        // text again.
        return new SetTextToastContinuation(this.$text, this.$context, this.$textState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetTextToastContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.$textState.setValue(this.$text);
        // lookupValue receives two spellings of a "converted to" prefix, each already followed by
        // the same text, so only the prefix differs between the two choices.
        ViewUtilsKt.showCenterToast(this.$context, MiscUtils.lookupValue("已转换为：" + this.$text, "已轉換為：" + this.$text), 1);
        return Unit.INSTANCE;
    }
}

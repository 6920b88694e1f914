/*
 * Coroutine body that sets hasText to whether the image on the current page carries Chinese text:
 * it looks the item up in the activity's view model at pageState's index, reads chineseText from
 * its image, and stores the Boolean. invoke makes a fresh instance via create and runs the body
 * directly; the body never suspends.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.lanrotia.WorkActivity;

public final class ReadChineseTextCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final WorkActivity activity;
    public final MutableIntState pageState;
    public final MutableState hasText;

    public ReadChineseTextCoroutine(WorkActivity activity,
                                    MutableIntState pageState,
                                    MutableState hasText,
                                    kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.pageState = pageState;
        this.hasText = hasText;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies the activity and both states so each launch owns its instance and continuation.
        return new ReadChineseTextCoroutine(this.activity, this.pageState, this.hasText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReadChineseTextCoroutine created =
                (ReadChineseTextCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume Result before the view model is read.
        kotlin.ResultKt.throwOnFailure(value);

        // pageState must be a valid position in the view model, because getItem is indexed by it
        // directly.
        String chineseText = this.activity.getViewModel().getItem(this.pageState.getIntValue()).getImage().chineseText();
        // Null and empty both count as no text: null gives false, "" gives false, and any string
        // of length 1 or more gives true.
        Boolean show = chineseText != null && chineseText.length() > 0;
        this.hasText.setValue(show);
        return kotlin.Unit.INSTANCE;
    }
}

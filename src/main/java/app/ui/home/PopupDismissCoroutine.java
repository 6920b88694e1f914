/*
 * Coroutine body that either dismisses the last shown popup now or defers a popup action. If the
 * popup flag is on, the analyze mode is not Original and the single on the pager's current page is
 * locked, it hands a SinglePopupAction for that single to HomeScreenKt.runDelayed with 2000 ms on
 * the invoke scope, and it does not dismiss anything. In every other case it dismisses the
 * PopupWindow held by ViewUtilsKt.lastToast, if one is present. create stores the scope passed to
 * invoke, which invokeSuspend needs for the delayed call.
 */
package app.ui.home;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.List;

import analyze.AnalyzeState;
import app.lanrotia.dao.AnalyzeMode;
import app.lanrotia.dao.SingleTextKt;
import app.download.ViewUtilsKt;

public final class PopupDismissCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState popupVisible;
    public final MutableState selectedMode;
    public final List list;
    public final PagerState pagerState;
    public Object scope;

    public PopupDismissCoroutine(List list, PagerState pagerState, MutableState state, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        // selectedMode always refers to the shared AnalyzeState.analyzeKeyState rather than to a
        // value passed in.
        this.selectedMode = AnalyzeState.analyzeKeyState;
        this.list = list;
        this.pagerState = pagerState;
        this.popupVisible = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PopupDismissCoroutine) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.popupVisible;
        
        MutableState mutableState2 = AnalyzeState.imageScaleState;
        PopupDismissCoroutine popupDismissCoroutine = new PopupDismissCoroutine(this.list, this.pagerState, mutableState, this.context, continuation);
        popupDismissCoroutine.scope = obj;
        return popupDismissCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        if (((Boolean) this.popupVisible.getValue()).booleanValue()) {
            if (AnalyzeState.analyzeKeyState.getValue() != AnalyzeMode.Original) {
                int currentPage = this.pagerState.getCurrentPage();
                // list.get throws IndexOutOfBoundsException when the current page is past the end
                // of the list, for example page 3 with a three-item list.
                LanrotiaSingle single = (LanrotiaSingle) this.list.get(currentPage);
                if (SingleTextKt.isLocked(single)) {
                    HomeScreenKt.runDelayed(coroutineScope, 2000L, new SinglePopupAction(this.context, single, 1));
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        // A null result from get() means there is no popup, so dismissal is skipped.
        PopupWindow popupWindow = (PopupWindow) ViewUtilsKt.lastToast.get();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        return kotlin.Unit.INSTANCE;
    }
}

package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.galterel.shufa.ui.lanrotia.WorkActivity;

/**
 * Sets hasText to whether the work on the current page has Chinese text.
 */
public final class ReadChineseTextCoroutine extends A1.j implements H1.e_2 {

    public final WorkActivity activity;
    public final MutableIntState pageState;
    public final MutableState hasText;

    public ReadChineseTextCoroutine(WorkActivity activity,
                                    MutableIntState pageState,
                                    MutableState hasText,
                                    y1.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.pageState = pageState;
        this.hasText = hasText;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 continuation) {
        return new ReadChineseTextCoroutine(this.activity, this.pageState, this.hasText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReadChineseTextCoroutine created =
                (ReadChineseTextCoroutine) this.create((S1.A_2) scope, (y1.d_2) continuation);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a marker = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);

        // touches WorkActivity's static state
        int initialPage = WorkActivity.initialPage;
        // pageState must be a valid position in the view model, because itemAt is indexed by it
        // directly.
        String chineseText = this.activity.getViewModel().itemAt(this.pageState.getIntValue()).work.chineseText();
        // Both null and empty text give false.
        Boolean show = chineseText != null && chineseText.length() > 0;
        this.hasText.setValue(show);
        return t1.p_2.a;
    }
}

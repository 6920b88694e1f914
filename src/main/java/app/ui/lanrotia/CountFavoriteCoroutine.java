package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.lanrotia.dao.CollectionType;
import app.util3.StorageUtils;

import com.galterel.shufa.data.LanrotiaWork;
import com.galterel.shufa.ui.lanrotia.WorkActivity;

import java.util.List;

/**
 * Sets favoriteState to whether the current page's work is in the collection list under the
 * activity's galleryType.
 */
public final class CountFavoriteCoroutine extends A1.j implements H1.e_2 {

    public final State listState;
    public final WorkActivity activity;
    public final MutableIntState pageState;
    public final MutableState favoriteState;

    public CountFavoriteCoroutine(State listState,
                                  WorkActivity activity,
                                  MutableIntState pageState,
                                  MutableState favoriteState,
                                  y1.d_2 continuation) {
        super(2, continuation);
        this.listState = listState;
        this.activity = activity;
        this.pageState = pageState;
        this.favoriteState = favoriteState;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 continuation) {
        return new CountFavoriteCoroutine(
                this.listState,
                this.activity,
                this.pageState,
                this.favoriteState,
                continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CountFavoriteCoroutine created =
                (CountFavoriteCoroutine) create((S1.A_2) scope, (y1.d_2) continuation);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a marker = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);

        // listState must hold a List. Any other value throws ClassCastException here.
        List favorites = (List) this.listState.getValue();
        // The type comes from the activity, unlike CheckFavoriteCoroutine, which always uses
        // Single.
        CollectionType type = this.activity.galleryType;

        // touches WorkActivity's static state
        int initialPage = WorkActivity.initialPage;
        // pageState must be a valid position in the view model, because itemAt is indexed by it
        // directly.
        LanrotiaWork work = this.activity.getViewModel().itemAt(this.pageState.getIntValue()).work;
        String id = work.getId();

        Boolean contains = StorageUtils.containsItem(favorites, type, id);
        this.favoriteState.setValue(contains);
        return t1.p_2.a;
    }
}

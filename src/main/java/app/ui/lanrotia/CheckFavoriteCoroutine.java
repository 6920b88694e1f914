package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.lanrotia.dao.CollectionType;
import app.util3.StorageUtils;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.List;

/**
 * Sets favoriteState to whether this single's id is in the collection list, always under
 * CollectionType.Single.
 */
public final class CheckFavoriteCoroutine extends A1.j implements H1.e_2 {

    public final State listState;
    public final LanrotiaSingle single;
    public final MutableState favoriteState;

    public CheckFavoriteCoroutine(State listState,
                                  LanrotiaSingle single,
                                  MutableState favoriteState,
                                  y1.d_2 continuation) {
        super(2, continuation);
        this.listState = listState;
        this.single = single;
        this.favoriteState = favoriteState;
    }

    @Override
    public final y1.d_2 create(Object value, y1.d_2 continuation) {
        return new CheckFavoriteCoroutine(this.listState, this.single, this.favoriteState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CheckFavoriteCoroutine created =
                (CheckFavoriteCoroutine) create((S1.A_2) scope, (y1.d_2) continuation);
        t1.p_2 result = t1.p_2.a;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        z1.a marker = z1.a.COROUTINE_SUSPENDED;
        V.b.l(value);

        // The check is repeated each time the coroutine runs, so it reflects the list at that
        // moment.
        Object favorites = this.listState.getValue();
        // listState must hold a List. Any other value throws ClassCastException here.
        List queue = (List) favorites;

        Boolean result = StorageUtils.containsItem(
                queue,
                CollectionType.Single,
                this.single.getId()
        );

        this.favoriteState.setValue(result);
        return t1.p_2.a;
    }
}

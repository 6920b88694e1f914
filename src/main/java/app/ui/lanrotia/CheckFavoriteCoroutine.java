/*
 * Coroutine body that checks whether one single item is in a favorites list and publishes the
 * answer: it reads the list from listState, asks StorageUtils.containsItem with
 * CollectionType.Single and the item's id, and writes the Boolean into favoriteState. invoke
 * builds a fresh copy through create and runs the body at once; the body has no suspension point,
 * so it finishes within that one call.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.lanrotia.dao.CollectionType;
import app.util3.StorageUtils;

import com.galterel.shufa.data.LanrotiaSingle;

import java.util.List;

public final class CheckFavoriteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final State listState;
    public final LanrotiaSingle single;
    public final MutableState favoriteState;

    public CheckFavoriteCoroutine(State listState,
                                  LanrotiaSingle single,
                                  MutableState favoriteState,
                                  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listState = listState;
        this.single = single;
        this.favoriteState = favoriteState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CheckFavoriteCoroutine(this.listState, this.single, this.favoriteState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the three captured states with the new continuation, so each launch runs
        // on its own instance.
        CheckFavoriteCoroutine created =
                (CheckFavoriteCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before any state is read.
        kotlin.ResultKt.throwOnFailure(value);

        Object favorites = this.listState.getValue();
        // The cast throws ClassCastException if listState holds anything other than a List.
        List queue = (List) favorites;

        Boolean result = StorageUtils.containsItem(
                queue,
                CollectionType.Single,
                this.single.getId()
        );

        this.favoriteState.setValue(result);
        return kotlin.Unit.INSTANCE;
    }
}

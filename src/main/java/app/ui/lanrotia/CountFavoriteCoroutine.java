/*
 * Coroutine body that decides whether the work on the pager's current page is a favorite: it reads
 * the favorites list from listState, takes the collection type from the activity's galleryType,
 * finds the work through the view model at pageState's index, and writes the containsItem answer
 * into favoriteState. invoke makes a fresh instance via create and runs the body directly; nothing
 * inside suspends, so it completes in that call.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.lanrotia.dao.CollectionType;
import app.util3.StorageUtils;

import com.galterel.shufa.data.LanrotiaWork;
import com.galterel.shufa.ui.lanrotia.WorkActivity;

import java.util.List;

public final class CountFavoriteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final State listState;
    public final WorkActivity activity;
    public final MutableIntState pageState;
    public final MutableState favoriteState;

    public CountFavoriteCoroutine(State listState,
                                  WorkActivity activity,
                                  MutableIntState pageState,
                                  MutableState favoriteState,
                                  kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.listState = listState;
        this.activity = activity;
        this.pageState = pageState;
        this.favoriteState = favoriteState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies all four captured values so each launch gets its own instance bound to the new
        // continuation.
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
                (CountFavoriteCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons marker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed on resume is rethrown here, before any state is touched.
        kotlin.ResultKt.throwOnFailure(value);

        List favorites = (List) this.listState.getValue();
        CollectionType type = this.activity.galleryType;

        // touches WorkActivity's static state
        int initialPage = WorkActivity.initialPage;
        // pageState must be a valid index into the view model; the work is looked up at run time,
        // so the answer follows whichever page is shown, not a fixed work.
        LanrotiaWork work = this.activity.getViewModel().itemAt(this.pageState.getIntValue()).work;
        String id = work.getId();

        Boolean contains = StorageUtils.containsItem(favorites, type, id);
        this.favoriteState.setValue(contains);
        return kotlin.Unit.INSTANCE;
    }
}

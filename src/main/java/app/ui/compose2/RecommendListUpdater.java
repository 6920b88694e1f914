/*
 * Replaces the recommendation list with a given list inside a coroutine, and publishes the same
 * list to the activity's view model. create makes a fresh copy bound to a new continuation. invoke
 * calls create and then runs the body once without suspending, so the update finishes before
 * invoke returns Unit. The body writes to two places: the static
 * RecommendViewModel.recommendationList shared by all callers, and the recommendedItems state of
 * this activity's view model.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function2;

import com.galterel.shufa.ui.dashboard.RecommendActivity;
import com.galterel.shufa.ui.dashboard.RecommendViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class RecommendListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecommendActivity activity;
    /**
     * The list that becomes the new recommendations. It is kept as given, and both the static list
     * and the state receive its contents.
     */
    public final ArrayList songs;

    public RecommendListUpdater(ArrayList arrayList, RecommendActivity recommendActivity, Continuation continuation) {
        super(2, continuation);
        this.songs = arrayList;
        this.activity = recommendActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecommendListUpdater(this.songs, this.activity, continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RecommendListUpdater recommendListUpdater = (RecommendListUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recommendListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the continuation resumed with a failure, its exception is rethrown here and neither
        // list is changed.
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList arrayList = RecommendViewModel.recommendationList;
        // Clearing before addAll makes this a full replacement. For example, a static list of 5
        // items and songs of 3 items leave 3 items.
        arrayList.clear();
        ArrayList arrayList2 = this.songs;
        arrayList.addAll(arrayList2);
        RecommendViewModel recommendViewModel = this.activity.getViewModel();
        // The state receives the songs list itself, not the static list, so observers of
        // recommendedItems see the caller's list object.
        recommendViewModel.recommendedItems.setValue(arrayList2);
        return Unit.INSTANCE;
    }
}

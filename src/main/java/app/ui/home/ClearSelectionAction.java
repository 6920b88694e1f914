/*
 * Coroutine body that pushes a set of selected keys into a HomeViewModel when run. It turns off
 * the loading flag, publishes the set as a list through the LiveData held in selectedListLive, and
 * clears fontType when its current key is no longer in the set. create copies the view model and
 * set into a fresh instance bound to the given continuation. invoke runs create and then
 * invokeSuspend, so the whole update happens in one step with no suspension.
 */
package app.ui.home;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;

import com.galterel.shufa.ui.home.HomeViewModel;

import app.lanrotia.dao.FilterKey;

import java.util.LinkedHashSet;

public final class ClearSelectionAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final LinkedHashSet selectedSet;

    public ClearSelectionAction(HomeViewModel homeViewModel, LinkedHashSet linkedHashSet, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.selectedSet = linkedHashSet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loading.setValue(Boolean.FALSE);
        ((MutableLiveData) this.viewModel.selectedListLive.getValue()).setValue(kotlin.collections.CollectionsKt.toList(this.selectedSet));
        MutableState mutableState = this.viewModel.fontType;
        FilterKey filterKey = (FilterKey) mutableState.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (filterKey == null) {
            return unit;
        }
        // A null fontType returns early. Otherwise fontType is kept only if the set still holds
        // it: with the set {A, B}, B is kept and C is reset to null.
        if (!this.selectedSet.contains(filterKey)) {
            mutableState.setValue(null);
        }
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LinkedHashSet selectedSet = this.selectedSet;
        return new ClearSelectionAction(this.viewModel, selectedSet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectionAction) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

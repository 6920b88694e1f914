package app.ui.home;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.MutableLiveData;

import com.galterel.shufa.ui.home.HomeViewModel;

import app.lanrotia.dao.FilterKey;

import java.util.LinkedHashSet;

/**
 * Stops the loading flag and publishes the selected set. It clears the current filter when that
 * filter is no longer selected.
 */
public final class ClearSelectionAction extends A1.j implements H1.e_2 {
    public final HomeViewModel viewModel;
    public final LinkedHashSet selectedSet;

    public ClearSelectionAction(HomeViewModel homeViewModel, LinkedHashSet linkedHashSet, y1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.selectedSet = linkedHashSet;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        this.viewModel.loading.setValue(Boolean.FALSE);
        ((MutableLiveData) this.viewModel.selectedListLive.getValue()).setValue(u1.s_2.r0(this.selectedSet));
        MutableState mutableState = this.viewModel.filterState;
        FilterKey filterKey = (FilterKey) mutableState.getValue();
        t1.p_2 unit = t1.p_2.a;
        // With no filter set, there is nothing to reconcile.
        if (filterKey == null) {
            return unit;
        }
        // A filter key that was removed from the selection is cleared, so the screen never filters
        // by an unselected key.
        if (!this.selectedSet.contains(filterKey)) {
            mutableState.setValue(null);
        }
        return unit;
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        // The same set instance is passed on, so later changes to it are seen by the next run.
        LinkedHashSet selectedSet = this.selectedSet;
        return new ClearSelectionAction(this.viewModel, selectedSet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectionAction) this.create((S1.A_2) obj, (y1.d_2) obj2))
                .invokeSuspend(t1.p_2.a);
    }
}

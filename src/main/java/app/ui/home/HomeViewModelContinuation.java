/*
 * Resumption object for HomeViewModel.loadData. When resumed, it records the result, flags label
 * and calls loadData again, passing itself as the continuation.
 */
package app.ui.home;

import com.galterel.shufa.ui.home.HomeViewModel;

import java.util.LinkedHashMap;

public final class HomeViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Locals kept across suspension points of HomeViewModel.loadData.
    public HomeViewModel savedViewModel;
    public LinkedHashMap savedMap;

    public Object result;

    public int label;

    public final HomeViewModel viewModel;

    public HomeViewModelContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits unchanged: label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadData(this.viewModel, null, this);
    }
}

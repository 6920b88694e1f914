/*
 * View model publishing the recommendation list as LiveData.
 */
package com.galterel.shufa.ui.dashboard;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import com.galterel.shufa.model.AppViewModel;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class RecommendViewModel extends AppViewModel {
    public static final ArrayList recommendationList = new ArrayList<>();
    /**
     * toList copies the shared static list at construction, so later additions to
     * recommendationList do not reach this LiveData until a new value is set.
     */
    public final MutableLiveData recommendedItems = new MutableLiveData<>(CollectionsKt.toList(recommendationList));
}

package com.galterel.shufa.ui.dashboard;

import app.nodes.NodeFactory;

import app.ui2.LanrotiaDataProvider;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.galterel.shufa.model.AppViewModel;

/**
 * The tab index and both providers are per instance and are created with the ViewModel.
 */
@StabilityInferred(parameters = 0)
public final class VipViewModel extends AppViewModel {
    /**
     * selectedTab starts at 0. As Compose snapshot state, a write recomposes its readers.
     */
    public final MutableIntState selectedTab = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * This field is not final, so both providers can be replaced after construction.
     */
    public NodeFactory plans = new LanrotiaDataProvider(0);
    public NodeFactory benefits = new LanrotiaDataProvider(0);
}

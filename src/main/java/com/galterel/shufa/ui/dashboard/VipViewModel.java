/*
 * View model holding a selected index as snapshot state, plus two replaceable suppliers named
 * plans and benefits.
 */
package com.galterel.shufa.ui.dashboard;

import kotlin.jvm.functions.Function0;

import app.ui2.LanrotiaDataProvider;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.galterel.shufa.model.AppViewModel;

@StabilityInferred(parameters = 0)
public final class VipViewModel extends AppViewModel {
    /**
     * selection starts at 0. As Compose snapshot state, a write recomposes its readers.
     */
    public final MutableIntState selection = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * These fields are not final, so a caller can swap in another supplier. Readers get current
     * data by invoking the function.
     */
    public Function0<Object> plans = new LanrotiaDataProvider(0);
    public Function0<Object> benefits = new LanrotiaDataProvider(0);
}

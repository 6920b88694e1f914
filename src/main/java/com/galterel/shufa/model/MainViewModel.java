/*
 * View model that creates a confirm-dialog state object and a Compose snapshot int for the page
 * index, starting at 0, once in its constructor and exposes both as final fields.
 */
package com.galterel.shufa.model;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.actions.ConfirmDialogState;

@StabilityInferred(parameters = 0)
public final class MainViewModel extends AppViewModel {
    public final ConfirmDialogState store;

    public final MutableIntState pageIndex;

    public MainViewModel() {
        super();
        this.store = new ConfirmDialogState();
        this.pageIndex = SnapshotIntStateKt.mutableIntStateOf(0);
    }
}

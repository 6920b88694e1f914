/*
 * View model carrying one confirm-dialog state, created along with the model and kept for its
 * lifetime.
 */
package com.galterel.shufa.ui.dashboard;

import androidx.compose.runtime.internal.StabilityInferred;

import app.actions.ConfirmDialogState;

import com.galterel.shufa.model.AppViewModel;

@StabilityInferred(parameters = 0)
public final class DashboardViewModel extends AppViewModel {
    public final ConfirmDialogState repository = new ConfirmDialogState();
}

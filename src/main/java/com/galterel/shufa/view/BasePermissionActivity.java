/*
 * Puts a storage-permission gate in front of a save operation that subclasses implement.
 * requestStoragePermission either calls performSave directly or, on older platforms without the
 * write permission, launches the system request or first shows a rationale dialog. The launcher's
 * result comes back into performSave with the target from getPendingTarget. Subclasses therefore
 * supply the target, the save and the rationale dialog, and setContentView wires an optional back
 * button.
 */
package com.galterel.shufa.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import app.actions.ConfirmDialogState;
import app.dialog.PermissionAction;
import app.download.ViewUtilsKt;
import app.util3.MiscUtils;

import com.galterel.shufa.App;


import kotlin.NotImplementedError;

@StabilityInferred(parameters = 0)
public abstract class BasePermissionActivity extends BaseActivity {
    public static final int stableVersion = 0;
    /**
     * Registering during field initialization meets the rule that result launchers be registered
     * before the activity starts. The callback has no target of its own, so it asks the subclass
     * for one; requestStoragePermission does not store pendingTarget itself.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> performSave(getPendingTarget(), granted));

    public abstract Object getPendingTarget();

    public abstract void performSave(Object pendingTarget, boolean force);

    public final void requestStoragePermission(Object pendingTarget) {
        // From API 30 on, the write permission is not requested here, and the save runs with force
        // set to true.
        if (Build.VERSION.SDK_INT >= 30) {
            performSave(pendingTarget, true);
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean granted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (granted) {
            performSave(pendingTarget, granted);
            return;
        }
        // When no rationale is called for, the system request is launched directly and its answer
        // arrives through permissionLauncher.
        if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        ConfirmDialogState confirmDialogStateBuildRationaleDialog = buildRationaleDialog();
        String message = MiscUtils.lookupValue("\u4fdd\u5b58\u56fe\u7247\uff0c\u9700\u8981\u7533\u8bf7\u8bbe\u5907\u6587\u4ef6\u8bfb\u5199\u6743\u9650\uff0c\u662f\u5426\u7533\u8bf7\uff1f", "\u4fdd\u5b58\u5716\u7247\uff0c\u9700\u8981\u7533\u8acb\u8a2d\u5099\u6587\u4ef6\u8b80\u5beb\u6b0a\u9650\uff0c\u662f\u5426\u7533\u8acb\uff1f");
        String title = MiscUtils.lookupValue("\u6743\u9650\u7533\u8bf7", "\u6b0a\u9650\u7533\u8acb");
        String confirmLabel = MiscUtils.lookupValue("\u7533\u8bf7", "\u7533\u8acb");
        ConfirmDialogState.show(confirmDialogStateBuildRationaleDialog, message, title, ViewUtilsKt.localizeText("cancel"), confirmLabel, null, null, false, (kotlin.jvm.functions.Function1) new PermissionAction(this, 0), (kotlin.jvm.functions.Function1) new PermissionAction(this, 1), 112);
    }

    /**
     * The base version throws NotImplementedError, so any subclass that can reach the rationale
     * branch must override it.
     */
    public ConfirmDialogState buildRationaleDialog() {
        throw new NotImplementedError("An operation is not implemented.");
    }

    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", App.getContext().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View viewFindViewById = findViewById(2131230824);
        if (viewFindViewById != null) {
            viewFindViewById.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        }
    }
}

package app.dialog

import app.actions.ConfirmDialogState
import com.galterel.shufa.view.BasePermissionActivity

/** Dialog button action: mode 0 only closes the dialog, any other mode requests storage access first. */
class PermissionAction(private val activity_player: BasePermissionActivity, private val auth_mode: Int) :
    (ConfirmDialogState) -> Unit {
    override fun invoke(dialog: ConfirmDialogState) {
        when (auth_mode) {
            0 -> dialog.hide()

            else -> {
                activity_player.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                // The dialog closes right after the request is launched, without waiting for the
                // permission result.
                dialog.hide()
            }
        }
    }
}

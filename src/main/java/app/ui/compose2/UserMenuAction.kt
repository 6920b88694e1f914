package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.download.localizeText
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PrefKeys
import app.lanrotia.dao.UserSession
import app.ui2.DispatchLambda
import com.galterel.shufa.ui.dashboard.UserActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The account page's actions: 0 (the bar's arrow) leaves the page, 1 copies the user id, 2 logs
 * out and 3 (after the account is deleted) logs out too; logging out leaves the page.
 */
class UserMenuAction(private val activity: UserActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> DispatchLambda(13, activity, UserSession.getUserId())()
            else -> {
                AppSettings.putString2(PrefKeys.defaultKey.key, null)
                UserSession.currentUser = null
                UserSession.refreshLoginState()
                activity.finish()
            }
        }
    }
}

/** The "change" button and the keyboard's done key: submits the edited name in [text]. */
class ChangeButtonAction(private val activity: UserActivity, private val text: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() = UserActivity.submitUsername(activity, text.value)
}

/** Flips the editing flag [state] (the close icon of the name row). */
class UserEditState(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** The menu's "delete account": closes the menu ([menuState]) and asks before deleting the account. */
class DeleteAccountAction(private val activity: UserActivity, private val menuState: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (menuState as MutableState<Boolean>).value = false
        activity.viewModel.snackbarHostState.show(
            localizeText("delete_account_confirm"),
            localizeText("delete_account"),
            localizeText("cancel"),
            onOk = {
                activity.viewModel.snackbarHostState.hide()
                activity.lifecycleScope.launch(Dispatchers.IO) { userLoginCoroutine(activity) }
            }
        )
    }
}

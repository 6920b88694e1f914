/*
 * Hosts a Compose user screen and checks username submissions. The companion's submitUsername
 * trims the input and shows a snackbar message through the view model if the name is empty or
 * unchanged. Otherwise it starts UserLoginCoroutine2 on the IO dispatcher in the activity's
 * lifecycle scope.
 */
package com.galterel.shufa.ui.dashboard

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.lanrotia.dao.UserSession
import com.galterel.shufa.view.BaseComposeActivity
import app.ui2.MainContentLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download.localizeText
import app.ui.compose2.UserLoginCoroutine2
import app.theme.AppTheme

class UserActivity : BaseComposeActivity() {
    @Suppress("FunctionName")
    @Composable
    override fun Content() {
        AppTheme.ThemedContent(
            content = { MainContentLambda(this, 9)() }
        )
    }

    val viewModel: UserViewModel by viewModels()

    fun showSnackbar(msg: String) {
        viewModel.snackbarHostState.show(msg)
    }

    companion object {
        const val version = 0

        @JvmStatic
        fun submitUsername(activity: UserActivity, username: String) {
            // Trimming first means input of only spaces counts as empty, and "  bob " is checked
            // as "bob".
            val value = username.trim()
            if (value.isEmpty()) {
                activity.showSnackbar(localizeText("username_is_empty"))
            } else if (value == UserSession.getUserName()) {
                activity.showSnackbar(localizeText("username_equal"))
            } else {
                // Work in lifecycleScope is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UserLoginCoroutine2(value, activity, null)
                )
            }
        }
    }

}

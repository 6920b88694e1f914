/*
 * Hosts a Compose screen and wires it to VipViewModel. onCreate starts LoadStateCoroutine on the
 * IO dispatcher only when LoginState records no error. It then gives the view model two callbacks,
 * gotoPay for plans and an ActionCallback2 for benefits. onResume starts UserFetchCoroutine
 * whenever the activity returns while a user is logged in.
 */
package com.galterel.shufa.ui.dashboard

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.lanrotia.dao.LoginState
import app.lanrotia.dao.UserSession
import com.galterel.shufa.view.BaseComposeActivity
import app.ui.lanrotia.ActionCallback2
import app.ui.lanrotia.WorkActionReference
import app.ui2.MainContentLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.compose2.LoadStateCoroutine
import androidx.compose.material3.MaterialTheme
import app.ui.compose2.UserFetchCoroutine
import app.theme.AppTheme

class VipActivity : BaseComposeActivity() {

    val viewModel: VipViewModel by viewModels()

    @Suppress("FunctionName")
    @Composable
    override fun Content() {
        AppTheme.ThemedContent(
            leadingContent = { MaterialTheme.colorScheme.surfaceVariant },
            content = { MainContentLambda(this, 10)() }
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null errorState means no error is recorded; any non-null value skips this load.
        if (LoginState.errorState.value == null) {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = LoadStateCoroutine(2, null)
            )
        }
        // These are set after super.onCreate, so both callbacks are in place once onCreate
        // returns.
        viewModel.plans = ::gotoPay
        viewModel.benefits = ActionCallback2(this, 5)
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so a logged-in user's data is fetched
        // on every return to the screen.
        if (UserSession.isLoggedIn()) {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = UserFetchCoroutine(2, null)
            )
        }
    }

    /** Opens the order page of the selected package. */
    fun gotoPay() = WorkActionReference(4, this)()
}

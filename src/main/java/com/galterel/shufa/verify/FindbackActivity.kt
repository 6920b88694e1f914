/*
 * Hosts the password-recovery screen: onCreate fills the shared view model's phone field from the
 * launch intent, makes finishing the activity the result callback, then configures
 * PhoneAuthManager.
 */
package com.galterel.shufa.verify

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.cache.clear.PhoneAuthManager
import com.galterel.shufa.view.BaseComposeActivity
import app.lanrotia.dao.LoginSource
import app.theme.AppTheme

class FindbackActivity : BaseComposeActivity() {

    val viewModel : FindbackViewModel by viewModels()

    @Composable
    override fun Content() {
        AppTheme {
            app.findback.Content(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = LoginSource.Unknown
        // The intent must carry extras; a missing "Phone" entry leaves the field empty.
        viewModel.phoneState.value = intent.extras!!.getString("Phone")?:""

        viewModel.resultCallback = { finish() }
        helper.configureAndAccelerate()
    }

    val helper by lazy { PhoneAuthManager(this, viewModel) }
}

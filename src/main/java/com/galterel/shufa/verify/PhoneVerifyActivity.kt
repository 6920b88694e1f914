/*
 * Hosts the phone sign-in screen around PhoneViewModel. onCreate decides whether an SMS code is
 * needed, makes finishing the activity the result callback, routes the view model's one-tap action
 * to PhoneAuthManager and then configures that manager. New intents and activity results are
 * passed on to helper objects, and an ActionReceiver set at construction also finishes the
 * activity.
 */
package com.galterel.shufa.verify

import app.dialog.ActionReceiver
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import auth.ActivityResultHelper
import auth.NewIntentHelper
import app.cache.clear.PhoneAuthManager
import com.galterel.shufa.view.BaseComposeActivity
import app.lanrotia.dao.UserSession
import app.theme.AppTheme

class PhoneVerifyActivity : BaseComposeActivity() {

    val phoneViewModel: PhoneViewModel by viewModels()

    @Composable
    override fun Content() {
        AppTheme { app.findback.Content(phoneViewModel) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntentHelper.onNewIntent(this, intent)
    }


    private val newIntentHelper by lazy { NewIntentHelper() }
    private val activityResultHelper by lazy { ActivityResultHelper() }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultHelper.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verification can be skipped only when code-free login is on, the stored phone
        // matches the current user's and the login is still valid
        phoneViewModel.needVerify.value =
                (!phoneViewModel.verifyCodeFreeState.value
                        || phoneViewModel.phone.isEmpty()
                        || phoneViewModel.phone != UserSession.currentUser?.passwordPhone()
                        || UserSession.isLoginExpired())
        phoneViewModel.resultCallback = { finish() }
        // Set before configureAndAccelerate, so the view model's loginWithLocalNumber reaches the
        // helper's startVerify.
        phoneViewModel.oneTap = { helper.startVerify() }
        helper.configureAndAccelerate()
    }

    /**
     * Created on first access in onCreate, after the view model's callbacks are set.
     */
    private val helper by lazy { PhoneAuthManager(this, phoneViewModel) }

    init {
        actionReceiver = ActionReceiver { finish() }
    }
}

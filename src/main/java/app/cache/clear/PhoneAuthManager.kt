package app.cache.clear

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.download.showCenterToast
import app.findback.asSuspend
import app.util3.MiscUtils
import com.galterel.shufa.verify.BasePhoneViewModel
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Thin wrapper over the carrier one-tap sign-in SDK (PhoneNumberAuthHelper) for the sign-in and
 * recovery screens. A one-tap attempt that the carrier refuses is reported by [handleAuthFailure];
 * the screens' SMS code stays the other way in.
 */
class PhoneAuthManager(private val activity: ComponentActivity, private val viewModel: BasePhoneViewModel? = null) :
    TokenResultListener {
    private val helper = PhoneNumberAuthHelper.getInstance(activity, this)

    /** Whether the carrier environment allows one-tap sign-in, as last checked. */
    var available = false
        private set
    var failure: String? = null
        private set

    /** Checks the carrier environment ahead of the first tap. */
    fun configureAndAccelerate() {
        available = helper.checkEnvAvailable()
    }

    fun startVerify() {
        configureAndAccelerate()
        if (!available) activity.lifecycleScope.launch(Dispatchers.Main, block = asSuspend(CacheClearLambda(this, null)))
    }

    override fun onTokenFailed(reason: String) {
        failure = reason
    }

    companion object {
        @JvmStatic
        fun handleAuthFailure(manager: PhoneAuthManager) {
            manager.viewModel?.isSending?.value = false
            showCenterToast(
                manager.activity,
                MiscUtils.lookupValue("本机号码验证不可用，请使用验证码", "本機號碼驗證不可用，請使用驗證碼"),
                0
            )
        }
    }
}

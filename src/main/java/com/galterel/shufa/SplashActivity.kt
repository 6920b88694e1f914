/*
 * Shows the startup screen. In onCreate it initializes MMKV, locks phones to portrait, turns on
 * edge-to-edge drawing and sets the splash view. It then either starts the splash ad or marks the
 * ad as finished, and, once privacy terms are agreed, preloads data on the IO dispatcher. The
 * flags loadFinished and adFinished record the two conditions for leaving this screen, and
 * mainStarted guards the start of MainActivity.
 */
package com.galterel.shufa

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.data.ResourceSupplier
import app.download.localizeText
import app.download.styleStatusBar
import app.lanrotia.dao.UserSession
import app.ui2.SplashAdHost
import app.ui2.SplashAdLoadCallback
import app.ui2.SplashComposable
import app.ui2.SplashInitCoroutine
import app.ui2.SplashManager
import app.core.ProgressCallback
import com.tencent.mmkv.MMKV
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galterel.shufa.databinding.ActivitySplashBinding
import app.lanrotia.dao.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import locale.LanguageHelper
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity(), SplashAdHost {

    val viewModel: InitViewModel by viewModels()
    /** Set when the data is loaded (SplashReadyJob). */
    @JvmField var loadFinished = false
    /** Set when the splash ad is done or not shown (SplashManager.dismissSplash). */
    @JvmField var adFinished = false
    /**
     * Set right before MainActivity is started, so a later check that sees both loadFinished and
     * adFinished does not start it again.
     */
    @JvmField var mainStarted = false

    val progressCallback by lazy { ProgressCallback(this, viewModel.loadingProgress) }

    init {
        System.currentTimeMillis()
    }

    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context?) {
        LanguageHelper.attach(this, newBase)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // MMKV is initialized before any AppSettings property is read in this method.
        MMKV.initialize(this)
        AppSettings.chineseVersion

        val isTablet = ResourceSupplier(5)() as Boolean
        // Phones are locked to portrait while tablets may rotate; a failure to set the orientation
        // is only printed.
        val orientation = if (!isTablet) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        try {
            requestedOrientation = orientation
        } catch (e: Exception) {
            e.printStackTrace()
        }

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        // The view model and its Compose state are made here on the main thread, before the IO preload reads them.
        progressCallback
        setContentView(binding.root)
        binding.tvAdTip.text = localizeText("ad_no_click")
        binding.composeView.setContent {
            SplashComposable(this, 1)()
        }

        // The ad runs only for non-VIP users with ads enabled and privacy terms accepted;
        // SplashManager gets a WeakReference so it does not keep this activity alive.
        if (!UserSession.isVipUser && AppSettings.showAd && AppSettings.agreePrivacyTerms) {
            SplashManager.splashContainer = binding.container
            SplashManager.currentActivity = WeakReference(this)
            println("sdk: ${TTAdSdk.getAdManager().sdkVersion}")
            TTAdSdk.start(SplashAdLoadCallback(this))
        } else {
            adFinished = true
            styleStatusBar(this, 0, true)
            // The preload is launched only further down, so this check passes only if loadFinished
            // was already set by that point.
            if (loadFinished && !mainStarted) {
                mainStarted = true
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        // Without privacy consent no preload is launched, so this method never sets loadFinished.
        if (AppSettings.agreePrivacyTerms) {
            lifecycleScope.launch(Dispatchers.IO) {
                initApp()
            }
        }
    }

    /** Installs the data pack when it changed, then goes on to the main screen. */
    suspend fun initApp() = coroutineScope { SplashInitCoroutine(this@SplashActivity)(this) }

}

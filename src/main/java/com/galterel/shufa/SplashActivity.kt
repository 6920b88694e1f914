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
import app.AdInitCallback
import app.SplashAdListener
import app.TtSplashAd
import boot.Bootstrap
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galterel.shufa.databinding.ActivitySplashBinding
import common.DeviceInfo
import common.localizedString
import common.updateWindow
import app.lanrotia.dao.AppSettings
import core.SplashHandler
import core.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LanguageHelper
import java.lang.ref.WeakReference

@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity(), SplashAdListener {

    private val viewModel: InitViewModel by viewModels()
    private var isPaused = false
    private var resumed = false
    private var finishing = false

    private val splashListener = SplashHandler(this)

    init {
        System.currentTimeMillis()
    }

    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The language is applied to the base context before super runs, so localizedString calls
        // in this activity resolve in that language.
        LanguageHelper.attach(this, newBase)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before any setting or user state below is read.
        Bootstrap.init()
        AppSettings.version

        val isTablet = DeviceInfo.isTablet()
        // Phones are locked to portrait and tablets keep the system default. A failure to set this
        // is logged and does not stop startup.
        val orientation = if (!isTablet) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        try {
            requestedOrientation = orientation
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Edge-to-edge is set up before the content view is attached.
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvAdTip.text = localizedString("ad_no_click")
        binding.composeView.setContent {
            SplashContent(viewModel)
        }

        // The splash ad is shown only for users without ad-free status, with the splash ad enabled
        // and settings ready. Otherwise the window is set up for direct entry.
        if (!UserState.isAdFree() && AppSettings.splashAdEnabled && AppSettings.isReady()) {
            TtSplashAd.container = binding.container
            // A weak reference lets the ad holder avoid keeping this activity alive.
            TtSplashAd.activityRef = WeakReference(this)
            println("sdk: ${TTAdSdk.getAdManager().sdkVersion}")
            TTAdSdk.start(AdInitCallback(this))
        } else {
            resumed = true
            updateWindow(this, 0, true)
            // The finishing flag ensures MainActivity is started at most once from here.
            if (isPaused && !finishing) {
                finishing = true
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        // The preload runs whether or not an ad is shown, but only once settings are ready.
        if (AppSettings.isReady()) {
            lifecycleScope.launch(Dispatchers.IO) {
                WorksManager.preload(this@SplashActivity)
            }
        }
    }

}

/*
 * Hosts the app's main tabbed screen. On creation it starts background jobs: one uploads stored
 * search entries, one checks the login state, and one loads a remote config that may open a
 * dialog. It then sets the Compose content and wires the view-model callbacks, broadcasts,
 * keyboard changes and back handling. Tab switches go through navigateToTab, which keeps
 * mainViewModel.pageIndex in step with the NavController route and throttles taps with
 * lastNavigationTime. The orientation listener is paired with onResume/onStop and the broadcast
 * receiver with onCreate/onDestroy, and onCreate ends by loading the OpenCV native library and
 * logging its build information.
 */
package com.galterel.shufa

import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import app.TabItem
import app.data.AzureConfigLoadTask
import app.lanrotia.dao.AppSettings
import app.ui2.MessageDialogJob
import app.ui2.UpdateDialogJob
import app.ui2.suspendBlock
import com.galterel.shufa.data.AppDatabase
import com.galterel.shufa.model.MainViewModel
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.dashboard.DashboardViewModel
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziPageViewModel
import com.galterel.shufa.util.addKeyboardVisibilityChanges
import com.galterel.shufa.view.BaseActivity
import app.dialog.ActionReceiver
import app.dialog.AutoRotateListener
import app.download.localizeText as localizedString
import app.download.showCenterToast as toast
import app.ui2.ActivityLambda
import app.ui2.MainContentLambda
import app.ui2.MainEventHandler
import app.util.JsonCodec
import common.ApiProvider
import core.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.core.Core
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {

    /**
     * True during the 1500 ms window after a first back press; a second press while it is set ends
     * the process.
     */
    var exitPending = false

    /**
     * All six view models come from viewModels(), so they are kept in this activity's
     * ViewModelStore and survive configuration changes.
     */
    val mainViewModel: MainViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    val lanrotiaViewModel: LanrotiaViewModel by viewModels()
    val jiziPageViewModel: JiziPageViewModel by viewModels()
    val articleViewModel: ArticleViewModel by viewModels()
    val dashboardViewModel: DashboardViewModel by viewModels()
    /**
     * Lazy, so it is built on first access in onResume; the cast throws ClassCastException if
     * ActivityLambda's result is not an AutoRotateListener.
     */
    private val orientationListener by lazy {
        ActivityLambda(this, 0)() as AutoRotateListener
    }
    /**
     * Built with the activity and registered in onCreate; every intent it receives is passed to
     * MainEventHandler(this, 0).
     */
    private val actionReceiver = ActionReceiver { MainEventHandler(this, 0)(it) }

    /**
     * Epoch milliseconds of the last accepted tab navigation; since it starts at construction
     * time, a tab tap within 500 ms of the activity being created is ignored.
     */
    private var lastNavigationTime: Long = System.currentTimeMillis()

    /**
     * Titles are looked up once, when the activity object is constructed, so they do not follow a
     * later language change within the same instance.
     */
    val homeTab = TabItem(localizedString("title_home"), R.drawable.icon_home_selected, R.drawable.icon_home_unselected, paddingTop = 4.0f, paddingBottom = 4.0f)
    val lanrotiaTab = TabItem(localizedString("title_lanrotia"), R.drawable.icon_lanrotia_selected, R.drawable.icon_lanrotia_unselected, 29.5f, 0f, 0f)
    val jiziTab = TabItem(localizedString("title_jizi"), R.drawable.icon_jizi_selected, R.drawable.icon_jizi_unselected, paddingTop = 1.6f, paddingBottom = 3.0f)
    val articleTab = TabItem(localizedString("title_article"), R.drawable.icon_article_selected, R.drawable.icon_article_unselected, 28.5f)
    val dashboardTab = TabItem(localizedString("title_dashboard"), R.drawable.icon_dashboard_selected, R.drawable.icon_dashboard_unselected, 28.5f, 3.0f, 3.0f)

    @Composable
    fun bottomNavigationBar(
        items: List<TabItem>,
        navController: NavController
    ) {
        // The bar is the navigation-bar inset plus 53 dp tall (a 24 dp inset gives 77 dp), while
        // each item is 53 dp.
        val height = 53.dp
        BottomNavigation(
            modifier = Modifier
                .windowInsetsBottomHeight(WindowInsets.navigationBars.add(WindowInsets(bottom = height))),
            backgroundColor = MaterialTheme.colorScheme.background
        ) {
            // An item counts as selected when its list position equals pageIndex, so the order of
            // items must match the indexes that navigateToTab writes.
            items.forEachIndexed { index, tab ->
                BottomNavigationItem(
                    selected = mainViewModel.pageIndex.intValue == index,
                    onClick = { navigateToTab(this@MainActivity, navController, tab, index) },
                    icon = { Text(tab.title) },
                    modifier = Modifier.height(height)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each background job is a separate coroutine in lifecycleScope on the IO dispatcher, so
        // they run side by side and are cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            deleteSearchHistory(this@MainActivity)
        }
        lifecycleScope.launch(Dispatchers.IO) { com.galterel.shufa.verify.checkLoginState(this@MainActivity) }
        // The remote config, then its update dialog or, when there is no update, its message.
        lifecycleScope.launch(Dispatchers.IO) {
            // The load runs in this coroutine, and its result is then read from
            // AppSettings.azureConfig; if nothing is stored there, the block ends without a
            // dialog.
            AzureConfigLoadTask()(this)
            val config = AppSettings.azureConfig ?: return@launch
            // Dialogs are launched on the main dispatcher because they touch the UI, as child
            // coroutines of this IO job.
            if (config.hasUpdate()) launch(Dispatchers.Main, block = suspendBlock(UpdateDialogJob(config, this@MainActivity, null)))
            else if (config.hasMessage()) launch(Dispatchers.Main, block = suspendBlock(MessageDialogJob(config, this@MainActivity, null)))
        }
        // MainScreen draws this bottom bar under a NavHost of the five tab screens.
        setContent {
            MainContentLambda(this, 0)()
        }
        // TERMINATE closes this screen, LOCALE_CHANGE and HOME_CHANGE recreate it (MainEventHandler 0).
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, IntentFilter().apply {
            // Only these three actions are received, and only when they are sent through
            // LocalBroadcastManager within this process.
            listOf("com.mifu.shufa.TERMINATE", "com.mifu.shufa.LOCALE_CHANGE", "com.mifu.shufa.HOME_CHANGE").forEach(::addAction)
        })
        homeViewModel.adHolder.setCloseAdCallback { homeViewModel.closeAd() }
        // The works tab opens a work's pages (type 1) or its intro (type 2).
        lanrotiaViewModel.onClickWork = MainEventHandler(this, 1)
        // Selection changes in the works tab go to MainEventHandler(this, 2).
        lanrotiaViewModel.onSelectionChange = MainEventHandler(this, 2)
        // Runs in homeViewModel's own scope rather than the activity's, so the request is tied to
        // the view model's life, not this activity instance.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModel.getSentence()
        }
        addKeyboardVisibilityChanges { isVisible ->
            homeViewModel.onKeyboardVisibilityChanged(isVisible)
        }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first press sets exitPending, shows a toast and starts a 1500 ms timer that
                // clears it. A second press at 1.2 s moves the task to the back and ends the
                // process with exitProcess(-1), while a press at 1.6 s finds the flag cleared and
                // starts the cycle again.
                if (exitPending) {
                    moveTaskToBack(true)
                    exitProcess(-1)
                } else {
                    exitPending = true
                    toast(this@MainActivity, localizedString("click_once_more_exit"), 0)
                    lifecycleScope.launch {
                        delay(1500L)
                        exitPending = false
                    }
                }
            }
        })
        // Reading articleViewModel here forces the viewModels() delegate to create it during
        // onCreate.
        println("article " + articleViewModel)


        // 尝试加载 Native 库
        Log.d("OpenCV/StaticHelper", "First attempt to load libs")
        Log.d("OpenCV/StaticHelper", "Trying to load library opencv_java4")
        // If the native library cannot be loaded, onCreate returns early and no build information
        // is logged; everything set up above stays in place.
        try {
            System.loadLibrary("opencv_java4")
            Log.d("OpenCV/StaticHelper", "Library opencv_java4 loaded")
        } catch (e: UnsatisfiedLinkError) {
            Log.d("OpenCV/StaticHelper", "Cannot load library \"opencv_java4\"")
            e.printStackTrace()
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails")
            println("Internal OpenCV library not found. Using OpenCV Manager for initialization")
            return
        }
        Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK")
        // 加载成功，打印配置信息
        val delimiter = System.getProperty("line.separator")
        // Splits the multi-line build report on the platform line separator so each line becomes
        // its own log entry.
        for (s in Core.getBuildInformation().split(delimiter)) {
            Log.i("OpenCV/StaticHelper", s)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
        // Takes the parent of android.R.id.content in the decor view and removes all of its
        // children; the !! throws if that view is not found.
        val viewGroup = window.decorView.findViewById<View>(android.R.id.content)!!.parent as ViewGroup
        viewGroup.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        orientationListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationListener.disable()
    }

    companion object {
        @JvmStatic
        fun navigateToTab(
            activity: MainActivity,
            navController: NavController,
            tab: TabItem,
            index: Int
        ) {
            // Navigates only when the tapped index differs from the current page and at least 500
            // ms have passed since the last accepted navigation. With the last navigation at 10
            // 000 ms, a tap at 10 300 ms is dropped, while one at 10 600 ms navigates and stores
            // 10 600.
            if (activity.mainViewModel.pageIndex.intValue != index) {
                if (System.currentTimeMillis() - activity.lastNavigationTime >= 500L) {
                    activity.lastNavigationTime = System.currentTimeMillis()
                    // launchSingleTop keeps a second copy of the route from being pushed when it
                    // is already on top; pageIndex is set after navigate so the selected item
                    // follows.
                    navController.navigate(tab.route) {
                        launchSingleTop = true
                    }
                    activity.mainViewModel.pageIndex.intValue = index
                }
            }
        }

        // Uploads every stored search entry and deletes it locally once it was sent;
        // an entry whose upload or deletion fails is kept and the loop goes on.
        @JvmStatic
        suspend fun deleteSearchHistory(activity: MainActivity) {
            // The outer catch covers a failure of SearchHistoryRepository.getAll itself, in which
            // case nothing is uploaded.
            try {
                for (log in SearchHistoryRepository.getAll()) {
                    val body = JsonCodec.toJsonString(log)
                    try {
                        // Deletion runs only after upload returns without throwing; a null JSON
                        // body throws at !! and is handled like a failed upload.
                        ApiProvider.get().upload(body!!)
                        (SearchHistoryRepository.database as AppDatabase).searchHistoryDao().delete(log)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

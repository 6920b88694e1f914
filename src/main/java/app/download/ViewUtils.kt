/*
 * Shared UI helpers: dp conversion, localized string lookup, opening the store, VIP and privacy
 * screens, HTML text, system bar styling and a custom toast. showToast draws the message in a
 * PopupWindow over an Activity's decor view. It keeps a weak handle to the last popup so a new
 * toast replaces the old one, and other contexts fall back to the system Toast.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.databinding.ToastViewBinding
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.view.BaseActivity
import java.lang.ref.WeakReference

@Composable
fun RowScope.addRowSpacer() {
    // A weight of 1 makes the spacer take all leftover row width, pushing later children to the
    // end.
    Spacer(Modifier.weight(1f))
}

fun dpToPx(dp: Float): Float {
    // Uses system display metrics, e.g. 8 dp at density 2.0 gives 16 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

fun localizeText(text: String): String {
    return if(AppSettings.chineseVersion == ChineseVersion.Traditional) {
        // Traditional falls back to the simplified text, then to the key itself when neither map
        // has it.
        StringResourceParser.traditionalMap.value[text] ?: StringResourceParser.simplifiedMap.value[text] ?: text
    } else {
        StringResourceParser.simplifiedMap.value[text] ?: text
    }
}

fun openAppMarket(context: Context, appId: String) {
    try {
        val uri: Uri? = Uri.parse("market://details?id=$appId")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        showCenterToast(context, localizeText("app_market_not_found"), Toast.LENGTH_SHORT)
    }
}

fun openVipPage(context: Context) {
    context.startActivity(Intent(context, VipActivity::class.java))
}

fun openPrivacyPolicy(context: Context) {
    context.startActivity(Intent(context, com.galterel.shufa.ui.dashboard.PrivacyActivity::class.java))
}

fun isHtmlContent(content: String): Boolean {
    // A cheap tag check: any closing or self-closing tag marks the text as HTML.
    return content.contains("</") || content.contains("/>")
}

fun setHtmlText(textView: TextView, content: String) {
    val text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(content, android.text.Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(content)
    }
    textView.text = text
}

fun styleNavigationBar(activity: BaseActivity, color: Int, isLightNavigationBar: Boolean) {
    activity.window.navigationBarColor = color
    val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    windowInsetsController.isAppearanceLightNavigationBars = isLightNavigationBar
}

fun styleStatusBar(activity: ComponentActivity, color: Int, isLightStatusBar: Boolean) {
    activity.window.statusBarColor = color
    val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = isLightStatusBar
}

fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Weak so a dismissed popup can be collected. It is only used to close the previous toast.
 */
var lastToast: WeakReference<android.widget.PopupWindow> = WeakReference<android.widget.PopupWindow>(null)

fun showToast(context: Context, msg: String, duration: Int, gravity: Int) {
    if (context is Activity) {
        val activity = context as Activity
        val parentView = activity.window.decorView

        val toastBinding = ToastViewBinding.inflate(LayoutInflater.from(parentView.context))
        val textView = toastBinding.textView
        if(isHtmlContent(msg)) {
            setHtmlText(textView, msg)
        } else {
            textView.text = msg
        }
        val rootLayout = toastBinding.rootView
        // Both specs 0 mean UNSPECIFIED, so the view measures at its wrap-content size.
        rootLayout.measure(0, 0)
        val width = rootLayout.measuredWidth
        val height = rootLayout.measuredHeight
        val centerX = width / 2f
        val centerY = height / 2f
        val popupWindow = android.widget.PopupWindow(rootLayout, width, height)
        if(gravity == Gravity.BOTTOM) {
            val dH = Resources.getSystem().displayMetrics.heightPixels
            // With CENTER gravity, a positive y shifts the popup down. E.g. a 2000 px screen and a
            // 100 px toast give 500 + 25 = 525 px below centre.
            val bottom = (dH / 4) + ((height / 4))
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, bottom)
        } else {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0)
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            popupWindow.setWindowLayoutType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            popupWindow.setWindowLayoutType(android.view.WindowManager.LayoutParams.TYPE_TOAST)
        }

        // ToastAnimator is posted 200 ms before this time: after 2000 ms for LENGTH_LONG, 1000 ms
        // otherwise.
        val delay = if (duration == Toast.LENGTH_LONG) 2200L else 1200L

        rootLayout.postDelayed(ToastAnimator(centerX, centerY, toastBinding, popupWindow), delay - 200)

        // The previous popup is closed only once the new one is already showing.
        lastToast.get()?.dismiss()
        lastToast = WeakReference(popupWindow)

    } else {
        // Without an Activity there is no decor view to anchor the popup, so the platform Toast
        // shows msg as plain text, HTML tags included.
        val toast = Toast.makeText(context, msg, duration)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }
}

fun showBottomToast(context: Context, msg: String) {
    // Bottom toasts always use the long duration.
    showToast(context, msg, Toast.LENGTH_LONG, Gravity.BOTTOM)
}

fun showCenterToast(context: Context, msg: String, duration: Int) {
    showToast(context, msg, duration, Gravity.CENTER)
}

fun setNavigationBarVisible(activity: BaseActivity, visible: Boolean) {
    // 获取 WindowInsetsController
    val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    if (visible) {
        // 显示导航栏
        windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
    } else {
        // 隐藏导航栏
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }
}

/*
 * Handles three kinds of clicks on a WorkActivity. Kind 0 flips the saved traditional-text
 * setting, relabels the language button and refreshes the title. Kind 1 opens the VIP page. Any
 * other kind switches between showing and hiding the bars in fullscreen.
 */
package app.ui.lanrotia

import android.view.View
import android.view.View.OnClickListener
import app.lanrotia.dao.AppSettings
import app.download.openVipPage
import com.galterel.shufa.ui.lanrotia.WorkActivity

class WorkClickListener(
    private val activity: WorkActivity,
    private val kind: Int
) : OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // newState is the negation of the value read before the save.
                val newState = !activity.isTraditionalChinese()
                AppSettings.instance.putBoolean2("showFanImageText", newState)
                // The label comes from isTraditionalChinese read again after the save, rather than
                // from newState.
                activity.binding.languageButton.setText(if (activity.isTraditionalChinese()) "原" else "简")
                activity.updateTitle()
            }
            1 -> {
                openVipPage(activity)
            }
            else -> {
                // Nothing changes unless the current state is toggleable. FullscreenShowBar goes
                // to FullscreenHideBar, and any other toggleable state goes to FullscreenShowBar.
                if (activity.fullscreenState.isToggleable()) {
                    val next = if (activity.fullscreenState == FullscreenState.FullscreenShowBar) {
                        FullscreenState.FullscreenHideBar
                    } else {
                        FullscreenState.FullscreenShowBar
                    }
                    activity.updateFullscreen(next)
                }
            }
        }
    }
}

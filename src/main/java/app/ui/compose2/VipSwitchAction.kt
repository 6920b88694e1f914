/*
 * Handles a switch toggle for a LanrotiaWork on the settings screen. If isVip allows the work, the
 * checked value is written to the switch's MutableState. Otherwise the state is left as it was,
 * and the view model's vipPrompt is shown with one of two Chinese texts, selected by
 * MiscUtils.lookupValue.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import app.lanrotia.dao.UserSession
import app.util3.MiscUtils

import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

class VipSwitchAction(work: LanrotiaWork, activity: LanrotiaSettingsActivity, state: MutableState<Boolean>, index: Int) : (Boolean) -> Unit {
    val index: Int = index
    val work: LanrotiaWork = work
    val activity: LanrotiaSettingsActivity = activity
    val state: MutableState<Boolean> = state
    override fun invoke(checked: Boolean) {
        // Index 0 and every other index run the same steps.
        when(this.index) {
            0 -> {
                if (isVip(this.work)) {
                    this.state.value = checked
                } else {
                    // state is not written here, so for a non-VIP user toggling a VIP work the
                    // switch keeps its old value while the prompt offers VIP.
                    this.activity.viewModel.vipPrompt.show(
                        this.activity,
                        MiscUtils.lookupValue(
                            "仅VIP用户可使用，是否开通VIP继续？",
                            "僅VIP用戶可使用，是否開通VIP繼續？"
                        )
                    )
                }
            }
            else -> {
                if (isVip(this.work)) {
                    this.state.value = checked
                } else {
                    this.activity.viewModel.vipPrompt.show(
                        this.activity,
                        MiscUtils.lookupValue(
                            "仅VIP用户可使用，是否开通VIP继续？",
                            "僅VIP用戶可使用，是否開通VIP繼續？"
                        )
                    )
                }
            }
        }
    }
}

/** Whether the user may use [work]: a free work always, a VIP work only for a VIP user. */
fun isVip(work: LanrotiaWork): Boolean = !work.vip || UserSession.isVip

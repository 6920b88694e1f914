/*
 * Click handler for a single whose behaviour depends on the constructor's argument order:
 * (activity, single) shows the work's VIP notice as a bottom toast, and (single, activity) opens
 * the single's work or, if it is locked, shows the VIP work prompt instead.
 */
package app.ui.lanrotia

import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import app.download.showBottomToast
import app.lanrotia.dao.vipNotice
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity

class SingleClickAction private constructor(private val caseIndex: Int, private val selectedSingle: LanrotiaSingle, private val activity: SingleActivity) : () -> Unit {
    constructor(selectedSingle: LanrotiaSingle, activity: SingleActivity) : this(1, selectedSingle, activity)
    constructor(activity: SingleActivity, selectedSingle: LanrotiaSingle) : this(0, selectedSingle, activity)

    override fun invoke() { when (caseIndex) {
        0 -> { showBottomToast(activity, selectedSingle.workOfSingle().vipNotice()) }
        else -> {
            // A locked single never opens directly; the dialog state gets the activity and the
            // single's work.
            if (selectedSingle.isLocked) {
                activity.viewModel.dialogState.showVipWorkPrompt(activity, selectedSingle.workOfSingle())
            } else { activity.openWorkForSingle(selectedSingle) } } } } }

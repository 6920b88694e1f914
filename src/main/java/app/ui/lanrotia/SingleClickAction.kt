package app.ui.lanrotia

import app.model.isLocked
import app.model.vipNotice
import app.model.workOfSingle
import app.util.showBottomToast
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity

class SingleClickAction private constructor(private val caseIndex: Int, private val selectedSingle: LanrotiaSingle, private val activity: SingleActivity) : () -> Unit {
    /**
     * Argument order selects the case: this form opens the single's work, or asks to unlock it
     * first.
     */
    constructor(selectedSingle: LanrotiaSingle, activity: SingleActivity) : this(1, selectedSingle, activity)
    /**
     * This form only shows the VIP notice for the single's work.
     */
    constructor(activity: SingleActivity, selectedSingle: LanrotiaSingle) : this(0, selectedSingle, activity)

    override fun invoke() { when (caseIndex) {
        0 -> { showBottomToast(activity, vipNotice(workOfSingle(selectedSingle))) }
        else -> {
            if (isLocked(selectedSingle)) {
                // Unlocking applies to the whole work of the single, not just the single.
                activity.viewModel.unlockHelper.requestUnlock(activity, workOfSingle(selectedSingle))
            } else { openWorkForSingle(activity, selectedSingle) } } } } }

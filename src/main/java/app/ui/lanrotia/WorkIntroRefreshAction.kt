package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.WorkIntroActivity

/**
 * Takes no arguments, so it fits any () -> Unit click callback.
 */
internal class WorkIntroRefreshAction(
    private val activity: WorkIntroActivity,
    variant: Int
) : () -> Unit {
    // Every variant runs the same action.
    override fun invoke() {
        activity.openWorkPage()
    }
}

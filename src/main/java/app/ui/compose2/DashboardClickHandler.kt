/*
 * Works as a click callback that takes a Context argument and opens a dashboard dialog chosen by
 * kind, always returning Unit.
 */
package app.ui.compose2

import android.content.Context
import app.actions.DialogAction
import app.download.localizeText
import com.galterel.shufa.ui.dashboard.DashboardViewModel

// kind 0 opens the feedback dialog, any other kind points the user to the app market
class DashboardClickHandler(val viewModel: DashboardViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The cast throws if the argument is null or not a Context.
        val activity = value as Context
        when(kind) {
            0->{
                SettingsScreens2.showFeedbackDialog(viewModel, activity, sholdDisplayDialog = false)
            }
            else->{
                val title = localizeText("goto_app_market")
                val msg = localizeText("check_update")
                val action = DialogAction(activity, 2)
                // Only the OK button gets an action, the DialogAction built just above.
                viewModel.repository.show(msg, title, localizeText("cancel"), "前往", onOk = action)
            }

        }
        return Unit
    }
}

/*
 * Handles activity-level events for MainActivity according to eventType: action strings, opening a
 * work's screen, toggling search, setting the home page index, registering navigation routes, and
 * leaving the confirm dialog for phone verification. Each instance is fixed to one type, and the
 * argument it is invoked with must match the cast in that branch, or the call throws. All branches
 * act on the stored activity and its view models and return Unit.
 */
package app.ui2

import app.actions.ConfirmDialogState
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galterel.shufa.MainActivity
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import com.galterel.shufa.verify.PhoneVerifyActivity

class MainEventHandler(
    val activity: MainActivity,
    val eventType: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        val activityRef = this.activity

        when (this.eventType) {
            0 -> {
                // Type 0: String cast, comparisons
                val eventString = arg as String?
                if (eventString != null) {
                    // A null string or any action not listed below is ignored, and the call still
                    // returns Unit.
                    when (eventString) {
                        "com.mifu.shufa.TERMINATE" -> {
                            // lifecycleScope ties the coroutine to the activity, so it is
                            // cancelled if the activity is destroyed before it finishes;
                            // Dispatchers.Main keeps its work on the UI thread.
                            val scope = activityRef.lifecycleScope
                            val dispatcher = Dispatchers.Main
                            val coroutine = DelayedStartCoroutine(activityRef)
                            scope.launch(dispatcher, block = coroutine)
                        }
                        "com.mifu.shufa.LOCALE_CHANGE", "com.mifu.shufa.HOME_CHANGE" -> {
                            // Both actions rebuild the whole activity through recreate rather than
                            // updating its views in place.
                            activityRef.recreate()
                        }
                    }
                }
                return unit
            }
            1 -> {
                // Type 1: LanrotiaWork cast, Intent(WorkActivity), startActivity
                val lanrotiaWork = arg as LanrotiaWork
                val intent = Intent(activityRef, WorkActivity::class.java)
                val workId = lanrotiaWork.id
                intent.putExtra("workId", workId)
                activityRef.startActivity(intent)
                return unit
            }
            2 -> {
                // Type 2: LanrotiaWork cast, Intent(WorkIntroActivity), startActivity
                val lanrotiaWork = arg as LanrotiaWork
                val intent = Intent(activityRef, WorkIntroActivity::class.java)
                // WorkIntroActivity reads the id under "workId", as type 1 does.
                val className = "workId"
                val workId = lanrotiaWork.id
                intent.putExtra(className, workId)
                activityRef.startActivity(intent)
                return unit
            }
            3 -> {
                // Type 3: Boolean cast, set searching on 3 view models
                val bool = arg as Boolean
                val modelsArray = arrayOf<BaseViewModel>(
                    activityRef.lanrotiaViewModel,
                    activityRef.homeViewModel,
                    activityRef.jiziPageViewModel
                )
                // The loop bound of 3 matches the three models in the array; adding a model
                // without raising the bound would leave the new model unchanged.
                for (i in 0 until 3) {
                    val vm = modelsArray[i]
                    vm.searching.value = bool
                }
                return unit
            }
            4 -> {
                // Type 4: Int cast, set state
                val num = arg as Int
                // ActivityLambda passes this handler type to AutoRotateListener; a null arg makes
                // the Int cast throw.
                activityRef.homeViewModel.currentIndex.intValue = num
                return unit
            }
            5 -> {
                // Type 5: NavGraphBuilder composable registrations
                val builder = arg as NavGraphBuilder

                // Routes are registered in this order, each with a NavScreenLambda whose index 0
                // to 4 matches its tab, so keep each tab paired with its index when changing this
                // list.
                val route0 = activityRef.homeTab.route.toString()
                val lambda0 = NavScreenLambda(activityRef, 0)
                builder.composable(route = route0) { lambda0() }

                val route1 = activityRef.lanrotiaTab.route.toString()
                val lambda1 = NavScreenLambda(activityRef, 1)
                builder.composable(route = route1) { lambda1() }

                val route2 = activityRef.jiziTab.route.toString()
                val lambda2 = NavScreenLambda(activityRef, 2)
                builder.composable(route = route2) { lambda2() }

                val route3 = activityRef.articleTab.route.toString()
                val lambda3 = NavScreenLambda(activityRef, 3)
                builder.composable(route = route3) { lambda3() }

                val route4 = activityRef.dashboardTab.route.toString()
                val lambda4 = NavScreenLambda(activityRef, 4)
                builder.composable(route = route4) { lambda4() }
                return unit
            }
            else -> {
                // Default (case 6): ConfirmDialogState cast, hide, startActivity
                val confirmState = arg as ConfirmDialogState
                // The dialog is hidden before the verification activity starts, so it is not left
                // open behind the new activity.
                confirmState.hide()
                val intent = Intent(activityRef, PhoneVerifyActivity::class.java)
                activityRef.startActivity(intent)
                return unit
            }
        }
    }
}

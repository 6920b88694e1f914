/*
 * Packs the arguments of two callbacks into generic slots and unpacks them by kind when invoked
 * with two arguments. Kind 0 acts as a lifecycle observer that, on resume, re-runs
 * MainScreen.syncTabSelection with the captured tabs, controller, activity, colours and selection.
 * Kind 1 calls AlertComposables.ClickableLabel again with its captured arguments through the given
 * Composer.
 */
package app.ui2

import app.TabItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.dialog.AlertComposables
import app.dialog.ButtonPosition
import com.galterel.shufa.MainActivity

class NavHostLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val intArg: Int
) : (Any?, Any?) -> (Any?) {

    constructor(
        title: String,
        modifier: Modifier,
        position: ButtonPosition,
        width: MutableState<*>,
        onClick: () -> Unit,
        changed: Int
    ) : this(1, title, modifier, position, width, onClick, changed)

    /**
     * The slot order differs from the parameter order: selectedIndex goes into fifth and
     * statusBarColor into intArg, which is how invoke reads them back.
     */
    constructor(
        tabs: List<TabItem>,
        navController: NavHostController,
        activity: MainActivity,
        colors: List<Int>,
        statusBarColor: Int,
        selectedIndex: MutableIntState
    ) : this(0, tabs, navController, activity, colors, selectedIndex, statusBarColor)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val observer = p1 as LifecycleOwner
                val event = p2 as Lifecycle.Event
                // Every other event is ignored, and the lifecycle owner itself is not used.
                if (event == Lifecycle.Event.ON_RESUME) {
                    MainScreen.syncTabSelection(
                        first as List<TabItem>,
                        second as NavHostController,
                        third as MainActivity,
                        fourth as List<Int>,
                        intArg,
                        fifth as MutableIntState
                    )
                }
            }

            else -> {
                // Recomposes the label with the captured arguments
                val composer = p1 as Composer
                // The lowest bit of the captured changed value is set before it is passed on.
                callComposable(composer, intArg or 1) {
                    AlertComposables.ClickableLabel(
                        first as String,
                        second as Modifier,
                        third as ButtonPosition,
                        fourth as MutableState<Int>,
                        fifth as () -> Unit
                    )
                }
            }
        }
        // Both kinds return Unit.
        return Unit
    }
}

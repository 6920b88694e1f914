/*
 * Acts as a two-argument composable callback that, on each call, runs one of six composables
 * chosen by kind, rebuilding that call from three stored arguments and a stored flags value. The
 * stored owner, firstArg and secondArg are untyped, and each branch casts them to the types its
 * composable needs, so the caller must store them in the order that branch expects. The composer
 * arrives as the first invoke argument; the second is ignored and the stored changedFlags are used
 * instead.
 */
package app.ui2




import app.ui.home.SingleList
import app.ui.home.TitledCard
import app.ui.lanrotia.WorkCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composable
import app.TabItem
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import com.galterel.shufa.MainActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.home.HomeViewModel
import app.ui.lanrotia.ViewModelUpdateAction
import app.ui.home.ListOwner
import app.dialog.AlertComposables
import app.dialog.renderList
import app.actions.ConfirmDialogState

class ComposeRecomposeLambda(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val changedFlags: Int,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * When the first argument is a List, this overload is picked over the primary one and moves
     * the list into firstArg, so callers can pass works first while the branches still read the
     * list from firstArg.
     */
    constructor(
        works: List<*>,
        owner: Any?,
        secondArg: Any?,
        changedFlags: Int,
        kind: Int
    ) : this(owner, works, secondArg, changedFlags, kind)

    override fun invoke(composerObj: Any?, flagsObj: Any?): Any? {
        // A non-Composer argument throws ClassCastException here, before any branch runs.
        val composer = composerObj as Composer

        when (this.kind) {
            0 -> {
                val activity = this.owner as MainActivity
                val compactTabs = this.firstArg as List<*>
                val navController = this.secondArg as NavController
                // Each branch ORs 1 into the stored flags before calling, so stored flags of 6
                // reach callComposable as 7; the list casts are unchecked, so element types are
                // not verified at this point.
                callComposable(composer, this.changedFlags or 1) { activity.bottomNavigationBar(compactTabs as List<TabItem>, navController) }
                return Unit
            }
            1 -> {
                val forArtists = this.firstArg as List<*>
                val composeScreen = this.owner as LanrotiaViewModel
                val modelWithSearch = this.secondArg as ViewModelUpdateAction
                callComposable(composer, this.changedFlags or 1) { WorkCard(forArtists as List<LanrotiaWork>, composeScreen, modelWithSearch) }
                return Unit
            }
            2 -> {
                val title = this.owner as String
                val onToggle = this.firstArg as (() -> Unit)
                val content = this.secondArg as ComposableLambda
                callComposable(composer, this.changedFlags or 1) { TitledCard(title, onToggle, content as @Composable (Modifier) -> Unit) }
                return Unit
            }
            3 -> {
                val composeScreen = this.owner as HomeViewModel
                val safeListState = this.firstArg as List<*>
                val composeId = this.secondArg as LazyListState
                callComposable(composer, this.changedFlags or 1) { SingleList(safeListState as List<Map.Entry<String, MutableList<LanrotiaSingle>>>, composeScreen, composeId) }
                return Unit
            }
            4 -> {
                val modifier = this.owner as Modifier
                val state = this.firstArg as ConfirmDialogState
                val listState = this.secondArg as ComposableLambda
                callComposable(composer, this.changedFlags or 1) { AlertComposables.DialogContainer(modifier, state, listState as @Composable () -> Unit) }
                return Unit
            }
            else -> {
                // Every kind other than 0 to 4, negative values included, ends here, with owner as
                // the item callback and secondArg as the list owner.
                val safeListState = this.firstArg as List<*>
                val modelWithSearch = this.secondArg as ListOwner
                val composeId = this.owner as (Any?) -> Any?
                val flags = this.changedFlags or 1
                callComposable(composer, flags) { renderList(safeListState as List<HistoryLog>, composeId, modelWithSearch) }
                return Unit
            }
        }
    }
}

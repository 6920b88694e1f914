/*
 * Provides click callbacks for the work screen. Kind 0 sets showSingleType to true inside a
 * Main-dispatched coroutine on the activity's lifecycle scope. Any other kind starts
 * AllSingleActivity with the work id as an extra keyed by LanrotiaWork's simple name, then sets
 * showSingleType to false right away.
 */
package app.ui.lanrotia

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WorkClickAction(private val activity: WorkActivity, private val showSingleType: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> { activity.lifecycleScope.launch(Dispatchers.Main) { showSingleType.value = true } }
            else -> { activity.apply { startActivity(Intent(this, AllSingleActivity::class.java).apply { putExtra(LanrotiaWork::class.java.simpleName, work.id) }) }; showSingleType.value = false }
        }
    }
}

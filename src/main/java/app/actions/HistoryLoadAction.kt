/*
 * Fetches history for the view model's history source. Code 0 returns HistoryLogManager's live
 * history and falls back to an empty MutableLiveData if the lookup throws. Any other code returns
 * the logs state without catching exceptions.
 */
package app.actions

import androidx.lifecycle.MutableLiveData
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.model.BaseViewModel

internal class HistoryLoadAction(
    private val viewModel: BaseViewModel,
    private val action: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                val source = viewModel.getHistorySource()
                try {
                    HistoryLogManager.getHistoryLive(source)
                } catch (e: Exception) {
                    // The fallback LiveData has no value set, so observers receive nothing from
                    // it.
                    MutableLiveData<List<*>>()
                }
            }

            else -> {
                val source = viewModel.getHistorySource()
                HistoryLogManager.getLogsState(source)
            }
        }
    }
}

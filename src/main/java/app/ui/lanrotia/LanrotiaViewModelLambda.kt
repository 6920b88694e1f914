/*
 * Produces callbacks over a LanrotiaViewModel, chosen by kind. Kinds 0 and 1 both close the
 * multi-select dialog and return Unit. Any other kind builds a map that holds per-work UI state.
 * The return type is Any so that one class covers both uses.
 */
package app.ui.lanrotia

import com.galterel.shufa.data.LanrotiaWork
import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.AppSettings
import app.ui.compose2.isWorkUnlocked
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

class LanrotiaViewModelLambda(private val viewModel: LanrotiaViewModel,private val kind: Int): () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 ->{
                viewModel.showMultiSelectDialog.value = false
                Unit
            }

            1 ->{
                viewModel.showMultiSelectDialog.value = false
                Unit
            }

            else ->{
                // Flattens every list in fontList into one list of works. Each work maps to two
                // states: its search flag, read from AppSettings under name plus version plus
                // "CanSearch" (defaulting to true), and its unlocked flag. If a work appears
                // twice, the later entry wins.
                HashMap(
                    (viewModel.fontList.value as Map<*, List<LanrotiaWork>>).values.flatten().associateWith { lanrotiaWork ->
                        listOf(
                            mutableStateOf(
                                AppSettings.getBoolean2(
                                    "${lanrotiaWork.name}${lanrotiaWork.version}CanSearch",
                                    true
                                )
                            ),
                            mutableStateOf(isWorkUnlocked(lanrotiaWork))
                        )
                    }
                )
            }
        }

    }
}

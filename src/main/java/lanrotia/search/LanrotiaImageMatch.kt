/*
 * Pairs one work with its images that matched a search keyword; collapse starts false and is
 * Compose state, so toggling it recomposes readers.
 */
package lanrotia.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaWork

data class LanrotiaImageMatch (val work: LanrotiaWork,
                        val images: List<LanrotiaImage>,
                        val keyword: String,
                        val collapse: MutableState<Boolean> = mutableStateOf(false))

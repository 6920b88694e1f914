/*
 * Renders one lazy-list item from untyped data picked by a kind code; callers must pass data and
 * extra of exactly the types each branch casts to, or the casts fail at runtime.
 */
package app.ui.lanrotia

import app.download.ComposeUtils.ThinDivider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ui.compose2.VipScreens
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.ui.dashboard.VipViewModel

// Lazy list item content: kind 0 draws a section header, any other kind a VIP package row.
class GroupedListContent(
    private val kind: Int,
    private val data: Any?,
    private val extra: Any?
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = data as Map.Entry<String, List<*>>
                @Suppress("UNCHECKED_CAST")
                FolderHeader(
                    entry.key,
                    entry.value.size,
                    extra as MutableState<Boolean>,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val packages = data as List<VipPackage>
                VipScreens.VipPackageItem(index, packages[index], (extra as VipViewModel).selection)
                // Dividers go between rows only: with 3 packages, rows 0 and 1 get one, row 2
                // none.
                if (index != packages.lastIndex) {
                    ThinDivider(15.dp)
                }
            }
        }
    }
}

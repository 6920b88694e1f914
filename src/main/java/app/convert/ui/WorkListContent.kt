/*
 * Adds two lazy-list items per group, in the LinkedHashMap's insertion order: a GroupHeaderItem
 * header, then one WorkGroupItem that gets the whole group along with counts, activity, scope and
 * sheet state.
 */
package app.convert.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 按类别分组的作品列表：每个分组先插入一个标题项，再插入该分组的作品项。
 */
@OptIn(ExperimentalMaterial3Api::class)
fun LazyListScope.WorkListContent(
    groups: LinkedHashMap<String, List<LanrotiaWork>>,
    counts: LinkedHashMap<LanrotiaWork, Int>,
    activity: JiziActivity,
    scope: CoroutineScope,
    sheetState: SheetState
) {
    // No keys are passed to item, so each item is identified by its position in the list.
    groups.entries.toList().forEachIndexed { _, entry ->
        item { GroupHeaderItem(entry) }
        item { WorkGroupItem(entry, counts, activity, scope, sheetState) }
    }
}

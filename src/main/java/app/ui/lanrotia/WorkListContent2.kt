package app.ui.lanrotia

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.galterel.shufa.data.CollectionItem
import app.lanrotia.dao.CollectionType
import app.ui.compose2.CollectionGroupHeader
import app.ui.compose2.CollectionItemCard
import com.galterel.shufa.ui.dashboard.CollectionActivity

/**
 * Lazy list contents chosen by [kind]. Kind 1 is the favourites list of CollectionActivity: per
 * type a header that folds the group (the fold flags are the activity's sections) and, while
 * unfolded, the group's cards in rows. Kind 0 (SingleListContent's singles list) has no branch yet.
 */
class WorkListContent2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    constructor(grouped: LinkedHashMap<*, *>, activity: CollectionActivity, screenWidth: Float) :
        this(grouped, activity, screenWidth, 1)

    override fun invoke(scope: LazyListScope) {
        if (kind == 1) favourites(scope, first as LinkedHashMap<*, *>, second as CollectionActivity, third as Float)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun favourites(scope: LazyListScope, grouped: LinkedHashMap<*, *>, activity: CollectionActivity, screenWidth: Float) {
        val sections = activity.sections.value as Map<CollectionType, MutableState<Boolean>>
        for (entry in grouped.entries as Set<Map.Entry<CollectionType, List<CollectionItem>>>) {
            val expanded = sections[entry.key] ?: continue
            scope.item { CollectionGroupHeader(expanded, entry)(this, 0) }
            if (expanded.value) {
                scope.item {
                    FlowRow {
                        entry.value.forEachIndexed { i, item -> CollectionItemCard(activity)(screenWidth.dp, i, item) }
                    }
                }
            }
        }
    }
}

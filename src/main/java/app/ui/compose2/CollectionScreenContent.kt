/*
 * Fills the collection screen below the top bar. It observes the repository's list of collected
 * items, groups them by CollectionType, and either shows an empty-state message or passes the
 * groups to activity.LazyList. Because the list is read through observeAsState, each new emission
 * from the LiveData recomposes the screen and rebuilds the groups.
 */
package app.ui.compose2

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.LiveData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.CollectionType
import app.download.ComposeUtils
import app.util3.MiscUtils
import com.galterel.shufa.data.CollectionItem
import com.galterel.shufa.ui.dashboard.CollectionActivity

class CollectionScreenContent(
    val activity: CollectionActivity,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // Only the top inset from the scaffold padding is applied. The column then fills the rest
        // of the screen.
        Column(
            modifier = Modifier
                .padding(
                    top = paddingValues.calculateTopPadding()
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComposeUtils.ThinDivider()
            // observeAsState yields null before the LiveData first emits. The elvis turns that
            // into an empty list, so the empty message shows until data arrives.
            val collections = (CollectionRepository.collectionsLazy.value as LiveData<List<CollectionItem>>).observeAsState().value ?: emptyList()
            // Group the collected items by type, keeping only types that have items
            val grouped = mutableMapOf<CollectionType, MutableList<CollectionItem>>().apply {
                // Types form the outer loop, so groups are added in enum declaration order and
                // items keep their list order within each type. The cost is the number of types
                // times the number of items.
                for (type in CollectionType.entries) {
                    val listForType = mutableListOf<CollectionItem>()
                    for (item in collections) {
                        if (item.type == type) {
                            listForType.add(item)
                        }
                    }
                    if (listForType.isNotEmpty()) {
                        put(type, listForType)
                    }
                }
            }

            if (grouped.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = MiscUtils.lookupValue("你还没有收藏", "你還沒有收藏"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            } else {
                // The groups are copied into a LinkedHashMap, which keeps the enum order used when
                // they were built.
                activity.LazyList(LinkedHashMap(grouped), currentComposer, 0)
            }
        }
    }
}

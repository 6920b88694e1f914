package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import app.lanrotia.dao.VipStore
import app.ui.lanrotia.GroupedListContent
import com.galterel.shufa.ui.dashboard.VipViewModel

/** The VIP card's package list: one selectable row per package in VipStore ([kind] 9: the card). */
class VipListContent(private val viewModel: VipViewModel, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val packages = VipStore.getOrz().value.orEmpty()
        scope.items(packages.size, itemContent = { i -> GroupedListContent(1, packages, viewModel)(this, i) })
    }
}

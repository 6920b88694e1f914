/*
 * Bundles a target object and an Int type into a composable function object, so one class can
 * stand for several pieces of UI. invoke picks a branch by type and casts target to what that
 * branch expects. It then either emits content and returns Unit, or, for any type outside 0 to 5,
 * returns a new Modifier built from receiver. Callers must pair each type with the matching target
 * class, because a mismatch only fails at the cast when invoke runs.
 */
package app.ui.lanrotia


import app.ui.home.DailySingleCard
import app.ui.home.DailyWorkCard
import app.ui.home.HomePager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import lanrotia.search.LanrotiaImageMatch
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * 按 [type] 分派的区块内容：
 * - 0：作品列表（target 为 LanrotiaViewModel）
 * - 1：文件夹标题（target 为 LanrotiaImageMatch）
 * - 2：首页抽屉内容（target 为 HomeViewModel）
 * - 3：单字卡片（target 为 LanrotiaSingle）
 * - 4：作品卡片（target 为 LanrotiaWork）
 * - 5：调用 target 中的组合内容
 * - 其他：给 receiver 这个 Modifier 加上无点击效果的点击事件（target 为点击回调）
 */
class SectionContent(
    private val target: Any,
    private val type: Int,
) {

    /**
     * The return type is Any because branches 0 to 5 emit UI and return Unit, while the fallback
     * returns a Modifier the caller must apply itself.
     */
    @Composable
    operator fun invoke(receiver: Any?): Any {
        when (type) {
            0 -> {
                val viewModel = target as LanrotiaViewModel
                // The cast to List<LanrotiaWork> is unchecked, so a wrong element type only fails
                // later, where an item is actually read as a LanrotiaWork.
                @Suppress("UNCHECKED_CAST")
                WorkList(
                    viewModel = viewModel,
                    collection = viewModel.pendingWorks.value as List<LanrotiaWork>,
                )
                return Unit
            }
            1 -> {
                val group = target as LanrotiaImageMatch
                FolderHeader(
                    item = group.work.chineseFolder(),
                    count = group.images.size,
                    collapsed = group.collapse,
                )
                return Unit
            }
            2 -> {
                HomePager(
                    model = target as HomeViewModel,
                )
                return Unit
            }
            3 -> {
                DailySingleCard(
                    single = target as LanrotiaSingle,
                )
                return Unit
            }
            4 -> {
                DailyWorkCard(
                    work = target as LanrotiaWork,
                )
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as @Composable () -> Unit)()
                return Unit
            }
            else -> {
                val modifier = receiver as Modifier
                // remember keeps the same interaction source across recompositions of this call,
                // and indication = null below means the click draws no ripple.
                val source = remember { MutableInteractionSource() }

                @Suppress("UNCHECKED_CAST")
                val resultModifier = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = target as () -> Unit,
                )

                return resultModifier
            }
        }
    }
}

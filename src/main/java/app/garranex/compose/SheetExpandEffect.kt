/*
 * Waits 100 ms and then asks the SheetState to expand the bottom sheet; expand suspends until its
 * animation finishes.
 */
package app.garranex.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * SheetExpandEffect - 底部抽屉展开效果协程类
 * 
 * 先延迟 100ms，然后调用 sheetState.expand() 展开抽屉。
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetExpandEffect(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 延迟 100ms 后展开抽屉
        delay(100L)
        // 展开抽屉
        sheetState.expand()
    }
}

package app.convert.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.delay

/**
 * 展开底部面板。
 *
 * 说明：
 * - 使用 kotlinx.coroutines.delay 延迟 100 毫秒，
 *   然后调用 sheetState.expand() 展开 ModalBottomSheet。
 * - 该函数是 suspend。
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun SheetExpandEffect(sheetState: SheetState) 
{
    // 等待 100ms 后再展开
    delay(100)
    // expand() runs only after the 100 ms delay; cancelling the coroutine during the delay skips
    // it.
    sheetState.expand()
}

/*
 * Shows a bitmap built in the background inside a zoomable image view. A LaunchedEffect keyed on
 * the edit mode and five passed-in states resets loadingState and starts PuzzleBitmapLoader off
 * the main thread. The column then draws whatever bitmapState holds over a background chosen by
 * the theme. One remembered SubsamplingScaleImageView is shared with FieldStateUpdater and
 * StrokeTouchHandler, which AndroidView uses as its factory and update.
 */
package app.garranex.compose

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.lanrotia.FieldStateUpdater
import app.ui.lanrotia.StrokeTouchHandler
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.galterel.shufa.ui.tool.PuzzleViewModel
import app.download.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 图片预览内容组件
 * 使用SubsamplingScaleImageView显示位图图片
 *
 * @param paddingValues 屏幕内边距值
 * @param viewModel 拼图视图模型
 * @param themeState 当前主题状态
 * @param animationState 动画显示状态
 * @param progressState 图片处理进度状态
 * @param bitmapState 当前显示的位图状态
 * @param loadingState 数据加载状态
 * @param context 用于创建图片视图的上下文
 */
@Composable
fun BitmapPreviewContent(
    paddingValues: PaddingValues,
    viewModel: PuzzleViewModel,
    themeState: MutableState<*>,
    animationState: MutableState<*>,
    progressState: MutableState<*>,
    offsetState: MutableState<*>,
    rotationState: MutableState<*>,
    bitmapState: MutableState<Bitmap?>,
    loadingState: MutableState<Boolean>,
    context: Context,
) {
    // 启动拼图效果
    LaunchedEffect(viewModel.editMode.value, themeState.value, animationState.value, progressState.value, offsetState.value, rotationState.value) {
        // Any change in one of these keys cancels the running effect and stitches again: the
        // layout (animationState), characters a line (rotationState), the inset and single gaps
        // (progressState, offsetState) and the background (themeState).
        loadingState.value = false
        // Launched as a child of the effect's coroutine, so a key change cancels the effect and
        // this job with it; Dispatchers.Default keeps the loading off the main thread.
        launch(Dispatchers.Default) {
            PuzzleBitmapLoader(viewModel, context, animationState, progressState, themeState, offsetState, rotationState, bitmapState, loadingState).load()
        }
    }

    // Remembered outside the bitmap check, so the same view instance survives recompositions and
    // is reused when bitmapState goes null and back again.
    val imageViewState = remember { mutableStateOf(SubsamplingScaleImageView(context).apply {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the view fills its parent in both
        // directions.
        layoutParams = ViewGroup.LayoutParams(
            -1,
            -1
        )
        // toInt() truncates the dpToPx result, so a value such as 27.5 becomes 27 before it pads
        // all four sides.
        val padding = dpToPx(10f).toInt()

        setPadding(padding, padding, padding, padding)
    }) }

    // The white theme gets a dark gray backdrop; every other theme value, null included, falls to
    // black.
    val backgroundColor = when (themeState.value) {
        BackgroundColor.White -> Color.DarkGray
        else -> Color.Black
    }


    Column(
        modifier = Modifier
            .padding(paddingValues)
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While bitmapState is null the AndroidView leaves composition, and the helpers remembered
        // below are dropped and created again once a bitmap arrives.
        if (bitmapState.value != null) {

            val createFactory = remember {
                FieldStateUpdater(13, imageViewState as MutableState<Any?>)
            }

            val createUpdate = remember {
                StrokeTouchHandler(imageViewState, bitmapState, 1)
            }

            // factory runs once when the node is created and must return the
            // SubsamplingScaleImageView, hence the cast; update runs after it and again when state
            // it reads changes.
            AndroidView(
                factory = { createFactory(it) as SubsamplingScaleImageView },
                update = { createUpdate(it) }
            )
        }
    }
}

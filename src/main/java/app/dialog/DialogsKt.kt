/*
 * Builds a modal progress dialog. CustomDialog puts the platform Dialog around a Box with dialog
 * semantics, TextDialog fills it with a spinner and a message, and DataDialog connects a
 * ConfirmDialogState to it. The dialog is shown only while the shared visible state is true. The
 * message is read from a DataAction on each recomposition and drawn either as styled text
 * converted from HTML or as plain centered text.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.actions.ConfirmDialogState
import app.download.ComposeUtils
import app.download.isHtmlContent
import app.garranex.compose.StateToggleAction
import app.ui.lanrotia.VerticalSpace
import app.theme.ThemeColors

/**
 * Composable that opens a default dialog.
 *
 * @param properties typically platform specific properties to further configure the dialog.
 * @param content the content of the dialog.
 */
@Composable
fun CustomDialog(onDismissRequest: () -> Unit, modifier: Modifier, properties: DialogProperties, content: @Composable () -> Unit) {
    // The caller's modifier comes before the semantics node, so TextDialog's sizing and clipping
    // wrap the whole content; propagateMinConstraints passes the Box's minimum size on to the
    // content.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Box(
            modifier = modifier.then(Modifier.semantics(mergeDescendants = false) { dialog() }),
            content = { content() },
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        )
    }
}

/**
 * Nothing is drawn while visible is false, so the dialog appears and disappears only when that
 * state changes and recomposition runs.
 */
@Composable
fun TextDialog(visible: MutableState<Boolean>, data: DataAction) {
    if (visible.value) {
        // DataDialog builds the action with id 3, which makes it return the message text or an
        // empty string.
        val message: String = data.invoke() as String
        // Remembering on visible keeps the same dismiss handler across recompositions until the
        // state object changes; outside taps are disabled below, so the back press is the
        // remaining dismiss request.
        CustomDialog(onDismissRequest = remember(visible) { StateToggleAction(4, visible as MutableState<Any?>) },
        modifier = Modifier.sizeIn(minWidth = 80.dp, maxWidth = 200.dp)
            .clip(RoundedCornerShape(5.dp)),
        properties = DialogProperties(
            dismissOnClickOutside = false  // 禁止点击对话框外部关闭对话框
        ),
        content = {
             Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 25.dp, vertical = 0.dp)// 设置水平padding
                    .padding(top = 30.dp, bottom = 15.dp) // 设置padding
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally  // 设置子组件的对齐方式
            ) {
                // No progress value is given, so the spinner is indeterminate and animates
                // continuously.
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp), // 调整大小
                    color = ThemeColors.onTertiary.value, // 自定义颜色
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round
                )
                VerticalSpace(6.dp)

                // HTML text is converted to an AnnotatedString at the same 14sp size, while plain
                // text gets medium weight and centered alignment.
                if (isHtmlContent(message)) {
                    // 根据文本内容修改样式
                    val fontSize = 14.sp
                    val htmlString = ComposeUtils.htmlToAnnotatedString(fontSize, message)
                    Text(
                        text = htmlString,
                        color = ThemeColors.onTertiary.value,
                        fontSize = fontSize,
                    )
                } else {
                    // 根据文本内容修改样式
                    Text(text = message,
                        color = ThemeColors.onTertiary.value,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }

            }
        },
        )
    }
}

@Composable
fun DataDialog(data: ConfirmDialogState) {
    // Id 3 makes DataAction return the state's message, so the dialog shows that text and follows
    // data.visible.
    TextDialog(data.visible, DataAction(data, 3))

}

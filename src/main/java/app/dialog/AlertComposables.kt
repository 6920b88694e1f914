/*
 * Shows a confirmation dialog driven by a ConfirmDialogState and lays out its body.
 * showAlertDialog rewrites the state's onOk and onCancel so that each first sets visible to false.
 * It then shows BasicAlertDialog while visible is true and starts visibilityEffect on each change
 * of that flag. Inside, DialogHost keeps pixel widths in int states, ClickableLabel fills them
 * from onGloballyPositioned, and DialogContainer measures the body with DialogMeasurePolicy.
 * AlertComposables exposes the same functions as static members for Java callers.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ConfirmDialogState
import app.ui2.suspendBlock
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showAlertDialog(data: ConfirmDialogState) {
    // The callbacks and the visible state are read before data.onOk and data.onCancel are
    // overwritten below, so the wrappers call whatever callbacks were stored on entry.
    val onOk = data.onOk
    val onCancel = data.onCancel
    val visible = data.visible
    // Wrap the callbacks so that they also close the dialog
    data.onOk = remember(onOk, visible) {
        { visible.value = false; onOk(it) }
    }
    // Cancel is wrapped the same way. A cancel tap sets visible to false, which drops the dialog
    // on the next composition and restarts the effect below, then passes its argument to the
    // earlier onCancel.
    data.onCancel = remember(onCancel, visible) {
        { visible.value = false; onCancel(it) }
    }

    // The effect is keyed on the boolean value, so it restarts on every show and every hide, and
    // each restart cancels the previous run.
    LaunchedEffect(data.visible.value) {
        visibilityEffect(data.visible, data)
    }

    if (data.visible.value) {
        // A dismiss request from outside the buttons goes through data.hide(), not through the
        // wrapped onCancel.
        BasicAlertDialog(
            onDismissRequest = { data.hide() },
            content = { alertContent(data) }
        )
    }
}

@Composable
fun ClickableLabel(
    text: String,
    modifier: Modifier,
    position: ButtonPosition,
    state: MutableState<Int>,
    onClick: () -> Unit
) {
    // Only the bottom corners are rounded, on the side where the button sits: Single rounds both
    // corners and Middle rounds none.
    val corner = when (position) {
        ButtonPosition.Left -> RoundedCornerShape(bottomStart = 10.dp)
        ButtonPosition.Middle -> RectangleShape
        ButtonPosition.Right -> RoundedCornerShape(bottomEnd = 10.dp)
        ButtonPosition.Single -> RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
    }
    val labelModifier = modifier
            .clickable(onClick = onClick)
            .background(color = Color.Transparent, shape = corner)
            .wrapContentWidth()

    Row(modifier = labelModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
        // Right is drawn in medium weight and every other position in normal weight. After each
        // placement, the text's pixel width is written into state for the caller to read.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = if (position == ButtonPosition.Right) FontWeight.Medium else FontWeight.Normal,
            fontSize = 14.sp,
            modifier = Modifier
                    .padding(vertical = 8.dp)
                    .onGloballyPositioned { state.value = it.size.width }
        )
    }
}

@Composable
fun DialogHost(data: ConfirmDialogState) {
    val color = MaterialTheme.colorScheme.background
    // These are widths in pixels, and each stays at zero until a child reports its size.
    val titleWidth = remember { mutableIntStateOf(0) }
    val messageWidth = remember { mutableIntStateOf(0) }
    val cancelWidth = remember { mutableIntStateOf(0) }
    val okWidth = remember { mutableIntStateOf(0) }
    // A new message or a new ok callback restarts this effect, which hands all four width states
    // to ResetCountersContinuation.
    LaunchedEffect(data.message, data.onOk) {
        widthsReset(cancelWidth, okWidth, messageWidth, titleWidth)
    }
    // The background is applied before the 22dp top padding, so the colour also fills the padded
    // strip.
    DialogContainer(
        modifier = Modifier.background(color).padding(top = 22.dp),
        content = { DialogContent(data, color, messageWidth, okWidth, cancelWidth) },
        data = data
    )
}

@Composable
fun DialogContainer(
    modifier: Modifier,
    data: ConfirmDialogState,
    content: @Composable () -> Unit
) {
    // Measuring and placing the children is left to DialogMeasurePolicy, which is built from data
    // on each composition.
    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = DialogMeasurePolicy(data)
    )
}

/** The dialog's body: SwitchableContent's surface around DialogHost. */
@Composable
private fun alertContent(data: ConfirmDialogState) {
    SwitchableContent(data, 1).invoke(currentComposer, 0)
}

/** Once the dialog is hidden, runs its dismiss callback and restores the default callbacks. */
private suspend fun CoroutineScope.visibilityEffect(visible: MutableState<Boolean>, data: ConfirmDialogState) =
    suspendBlock(ResetCallbacksContinuation(visible, data, null))(this)

/**
 * This follows the same pattern as visibilityEffect and passes the four width states in the order
 * the caller gives them.
 */
private suspend fun CoroutineScope.widthsReset(a: MutableIntState, b: MutableIntState, c: MutableIntState, d: MutableIntState) =
    suspendBlock(ResetCountersContinuation(a, b, c, d, null))(this)

/** The callers' name for this file's dialogs: AlertComposables.x from Kotlin, static from Java. */
object AlertComposables {
    // showAlertDialog, AlertDialog and AlertHost all forward to the same top-level
    // showAlertDialog, so they behave identically.
    @JvmStatic
    @Composable
    fun showAlertDialog(data: ConfirmDialogState) = app.dialog.showAlertDialog(data)

    @JvmStatic
    @Composable
    fun AlertDialog(data: ConfirmDialogState) = app.dialog.showAlertDialog(data)

    @JvmStatic
    @Composable
    fun AlertHost(data: ConfirmDialogState) = app.dialog.showAlertDialog(data)

    @JvmStatic
    @Composable
    fun DialogHost(data: ConfirmDialogState) = app.dialog.DialogHost(data)

    @JvmStatic
    @Composable
    fun ClickableLabel(text: String, modifier: Modifier, position: ButtonPosition, state: MutableState<Int>, onClick: () -> Unit) =
        app.dialog.ClickableLabel(text, modifier, position, state, onClick)

    @JvmStatic
    @Composable
    fun DialogContainer(modifier: Modifier, data: ConfirmDialogState, content: @Composable () -> Unit) =
        app.dialog.DialogContainer(modifier, data, content)
}

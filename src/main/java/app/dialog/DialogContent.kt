/*
 * Renders a confirm dialog's body from a ConfirmDialogState: a title, an optional message, a
 * divider and a row of one or two clickable labels. It emits several sibling children rather than
 * one container, so it is meant to sit inside a parent layout that arranges them. Measured sizes
 * flow back to the caller through the MutableIntState parameters: the button row writes its height
 * into one, and the two width states are handed to the ClickableLabels. The "message",
 * "leftButton" and "rightButton" layout IDs let a parent measure policy pick out specific
 * children.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ConfirmDialogState
import app.ui.lanrotia.VerticalSpace
import app.download.ComposeUtils
import app.theme.ThemeDefaults
import app.dialog.ButtonPosition
import app.dialog.DataAction

@Composable
fun DialogContent(
    dialog: ConfirmDialogState,
    backgroundColor: Color,
    buttonRowHeight: MutableIntState,
    rightButtonWidth: MutableIntState,
    leftButtonWidth: MutableIntState
) {
    Text(
        style = ThemeDefaults.defaultTextStyle,

        text = dialog.title,
        modifier = Modifier
            .wrapContentSize(),
        fontSize = 19.sp,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Medium,
    )

    if (dialog.message != null) {
        // Only CenterHorizontally counts as centred; any other alignment gives start-aligned text
        // with 25.dp side padding instead of 16.dp.
        val isCentered = dialog.messageAlignment == Alignment.CenterHorizontally
        val textAlignment = if (isCentered) TextAlign.Center else TextAlign.Start
        val horizontalTextPadding = if (isCentered) 16.dp else 25.dp

        VerticalSpace( 3.dp )

        // The cancelable flag alone decides how the message is built: cancelable dialogs pass the
        // string through ComposeUtils.htmlToAnnotatedString at 15.sp, while non-cancelable ones
        // show the raw string.
        if (dialog.cancelable) {
            Text(
                style = ThemeDefaults.defaultTextStyle,
                text = ComposeUtils.htmlToAnnotatedString(15.sp,
                    html = dialog.message!!),
                modifier = Modifier
                    .layoutId("message")
                    .fillMaxWidth()
                    .padding(horizontal = horizontalTextPadding)
                    .wrapContentHeight(),
                fontSize = 15.sp,
                textAlign = textAlignment
            )
        }
        else {
            Text(
                style = ThemeDefaults.defaultTextStyle,
                text = dialog.message!!,
                modifier = Modifier
                    .layoutId("message")
                    .fillMaxWidth()
                    .padding(horizontal = horizontalTextPadding)
                    .wrapContentHeight(),
                fontSize = 15.sp,
                textAlign = textAlignment
            )
        }
    }

    Spacer(Modifier.height(16.dp))
    ComposeUtils.Divider()
    // IntrinsicSize.Min bounds the row to the minimum intrinsic height of its children, so the
    // VerticalDivider spans the labels' height instead of stretching further; the measured height
    // is written on every global positioning pass.
    val buttonRowModifier = Modifier
        .height(IntrinsicSize.Min)
        .background(backgroundColor)
        .wrapContentWidth()
        .onGloballyPositioned { coordinates ->
            buttonRowHeight.intValue = coordinates.size.height
        }

    // Keep this Row as the last child emitted here, because DialogMeasurePolicy reads the last
    // placeable's width as the button-row width.
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
        modifier = buttonRowModifier
    ) {
        // With a cancel title the row holds two equal-weight labels split by a divider; without
        // one, the OK label alone fills the row and is marked Single.
        if (dialog.cancelTitle != null) {
            // The cancel label builds and invokes DataAction with 1, and the OK label below uses
            // 2, so both clicks go through the same action type, distinguished only by that
            // number.
            ClickableLabel(
                text = dialog.cancelTitle!!,
                modifier = Modifier
                    .weight(1f)
                    .layoutId("leftButton"),
                position = ButtonPosition.Left,
                state = leftButtonWidth,
                onClick = { DataAction(dialog, 1)() }
            )

            VerticalDivider(thickness = 0.5.dp)
        }

        ClickableLabel(
            text = dialog.okTitle,
            modifier = Modifier
                .weight(1f)
                .layoutId("rightButton"),
            position = when {
                dialog.cancelTitle != null -> ButtonPosition.Right
                else -> ButtonPosition.Single
            },
            state = rightButtonWidth,
            onClick = { DataAction(dialog, 2)() }
        )
    }
}

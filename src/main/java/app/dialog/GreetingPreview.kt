/*
 * Builds a preview of SearchTextField. The text and expanded flags live in remembered state, and
 * edits are routed through a remembered FieldStateUpdater that holds the same text state.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lanrotia.FieldStateUpdater

@Composable
fun GreetingPreview() {
    // Remembered so the text survives recomposition; reading textState.value below subscribes this
    // composable, so any value written into the state recomposes it.
    val textState = remember { mutableStateOf("\u4f60\u597d") }
    val text = textState.value
    val expanded = remember { mutableStateOf(false) }
    val textStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 16.sp
    )
    // Remembered so one updater, built once from 18 and textState, is passed on every
    // recomposition instead of a new one each time.
    val onTextChange: FieldStateUpdater = remember { FieldStateUpdater(18, textState) }
    SearchTextField(
        modifier = Modifier.height(140.dp).fillMaxWidth(),
        value = text,
        onValueChange = onTextChange,
        onKeyboardEvent =  CallbackDispatcher(3),
        expanded = expanded,
        textStyle = textStyle,
        accessibilityHint = DateConverter,
        textAlign = Alignment.Top
    )
}

/*
 * Draws placeholder text for an input field, choosing the localized key by id; any id other than 0
 * to 3 falls back to the jizi_hint key. In every branch the current text style's color is dimmed
 * to alpha 0.3 when boolState is true and to 0.6 otherwise, so the focused argument plays no part.
 * Only the id 1 hint is drawn at 15sp; all the others use 14sp.
 */
package app.ui.lanrotia

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.download.localizeText

/**
 * boolState is read during composition, so changing its value recomposes the hint at the other
 * alpha.
 */
class HintTextContent(val id: Int, val boolState: MutableState<Boolean>) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(focused: Boolean) {
                when (id) {
                    0 -> Text(
                        text = localizeText("kanwu_tint"),
                        color = LocalTextStyle.current.color.copy(alpha = if (boolState.value) 0.3f else 0.6f),
                        fontSize = 14.sp
                    )

                    1 -> Text(
                        text = localizeText("feedback_hint"),
                        color = LocalTextStyle.current.color.copy(alpha = if (boolState.value) 0.3f else 0.6f),
                        fontSize = 15.sp
                    )

                    2 -> Text(
                        text = localizeText("input_contact"),
                        color = LocalTextStyle.current.color.copy(alpha = if (boolState.value) 0.3f else 0.6f),
                        fontSize = 14.sp
                    )

                    3 -> Text(
                        text = localizeText("jf_hint"),
                        color = LocalTextStyle.current.color.copy(alpha = if (boolState.value) 0.3f else 0.6f),
                        fontSize = 14.sp
                    )

                    else ->
                        Text(
                            text = localizeText("jizi_hint"),
                            color = LocalTextStyle.current.color.copy(alpha = if (boolState.value) 0.3f else 0.6f),
                            fontSize = 14.sp
                        )
                }
    }
}

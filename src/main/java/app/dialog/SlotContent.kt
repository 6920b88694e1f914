/*
 * Maps a fixed set of instances, told apart by a private slot number, to composable content. Slot
 * 0 draws the search icon, slot 1 a fixed prompt text, and slot 2 a text field holding its own
 * text state.
 */
package app.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class SlotContent private constructor(private val slot: Int) {
    companion object {
        val PLACEHOLDER = SlotContent(0)
        val PHONE_PROMPT = SlotContent(1)
        val SEARCH_FIELD = SlotContent(2)
        val FOOTER = SlotContent(3)
    }

    @Composable
    operator fun invoke() {
        when (slot) {
            0 -> SearchIcon()
            1 -> Text(text = "请输入手机号")
            2 -> {
                // Remembered so typed text survives recomposition; the setter lambda is remembered
                // too, so the field gets a stable callback.
                var searchText = remember { mutableStateOf("") }
                PlainTextField(
                    searchText.value,
                    remember { { value: String -> searchText.value = value } },
                    label = DialogLambdas.fieldLabel
                )
            }
        }
    }
}

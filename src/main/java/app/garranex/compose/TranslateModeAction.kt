/*
 * A click handler that starts a Chinese script conversion on the IO dispatcher and closes the
 * dropdown. Kind 0 converts traditional to simplified (HantToHans); any other kind converts the
 * other way.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galterel.shufa.util.TranslateMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranslateModeAction(
    private val coroutine: CoroutineScope,
    private val jiziContent: MutableState<String>,
    private val context: Context,
    private val showDropdown: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        coroutine.launch(
            Dispatchers.IO,
            block = { TranslateCoroutine(
                jiziContent.value,
                when(kind)
                {
                    0 -> TranslateMode.HantToHans
                    else -> TranslateMode.HansToHant
                },
                context,
                jiziContent
            ) }
        )
        // Runs as soon as launch returns, so the dropdown closes without waiting for the
        // conversion.
        showDropdown.value = false
    }
}

/*
 * Holds a light and a dark color and exposes the current one from Compose state.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ThemeColors(val lightColor: Color, val darkColor: Color) {

    /**
     * Starts as lightColor; Compose readers recompose when it changes.
     */
    @JvmField val colorState: MutableState<Color> = mutableStateOf(lightColor)

    fun getColor(): Color {
        return colorState.value
    }
}

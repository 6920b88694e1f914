package app.garranex.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.ThemeColors
import app.ui.lanrotia.IconLabelRow

/** IconLabelRow for the Java holders (ToolComposables kinds 4 to 6): a drawable id, the label and a ThemeColors.getColor index. */
@Composable
fun IconLabel(iconId: Int, text: String, colorIndex: Int) =
    IconLabelRow(painterResource(iconId), text, ThemeColors.getColor(colorIndex))

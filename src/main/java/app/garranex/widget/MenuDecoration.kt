package app.garranex.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Rounds the corners of a dropdown menu (the puzzle toolbar's). */
fun Modifier.menuDecoration(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

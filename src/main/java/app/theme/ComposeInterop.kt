@file:JvmName("ComposeInterop")

package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Java cannot reach Compose's value-class members (their JVM names carry '-'): these take and give
// the packed long or the boxed object instead.

/** Boxes a packed Color value (the long that Java getters return) into a Color object. */
fun boxColor(value: Long): Any = Color(value.toULong())

/** The packed long of a boxed Color. */
fun unboxColor(color: Any?): Long = (color as Color).value.toLong()

/** The scheme's background as a boxed Color. */
fun backgroundOf(scheme: ColorScheme): Any = scheme.background

/** The scheme's surface as a boxed Color. */
fun surfaceOf(scheme: ColorScheme): Any = scheme.surface

/** A boxed TextUnit of [v] sp, and the packed long of a boxed TextUnit. */
fun sp(v: Float): Any = v.sp
@JvmName("unboxTextUnit")
fun unboxTextUnit(unit: Any?): TextUnit = unit as TextUnit

/** A boxed Dp of [v]. */
fun dp(v: Float): Any = v.dp

fun roundedCornerShape(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

fun textStyle(fontSizeSp: Float?, fontWeight: FontWeight?, fontFamily: FontFamily?, platformStyle: PlatformTextStyle?): TextStyle =
    TextStyle(
        fontSize = fontSizeSp?.sp ?: TextUnit.Unspecified,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        platformStyle = platformStyle
    )

/** Material3 defaults with only bodyMedium replaced. */
fun typography(bodyMedium: TextStyle): Typography = Typography(bodyMedium = bodyMedium)

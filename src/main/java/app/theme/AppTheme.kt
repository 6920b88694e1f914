/*
 * Builds fixed light and dark Material 3 colour schemes from ThemeColors values and literal
 * colours, and wraps a screen's content in one of them. ThemedContent picks a scheme from its
 * flag, turns off minimum touch-target enforcement and installs MaterialTheme. It then passes the
 * two bar-colour lambdas and the scheme to SystemBarsEffect, which draws the content. Each
 * ColorScheme extension property ignores its receiver and returns one fixed colour, whichever
 * scheme is current. The AppTheme object only forwards to these top-level members, so Java code
 * can reach them as static methods.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

// Theme color schemes
val LightColorScheme: ColorScheme = lightColorScheme(
    primary = ThemeColors.lightPrimary.value,
    tertiary = ThemeColors.tertiary.value,
    tertiaryContainer = Color.Black.copy(alpha = 0.65f),
    onTertiaryContainer = Color.Black.copy(alpha = 0.12f),
    background = ThemeColors.lightBackground.value,
    surface = Color.White,
    onSurface = ThemeColors.outlineVariant.value,
    surfaceVariant = ThemeColors.errorContainer.value,
    onSurfaceVariant = ThemeColors.surfaceContainerHigh.value,
    error = Color.Red,
    surfaceContainer = ThemeColors.lightSurfaceContainer.value,
)

/**
 * Like the light scheme, any role not passed here keeps the darkColorScheme default, so only these
 * eleven roles differ from stock Material 3. Primary is ThemeColors.onSecondary at 75% alpha.
 */
val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = ThemeColors.onSecondary.value.copy(alpha = 0.75f),
    tertiary = ThemeColors.onTertiary.value,
    tertiaryContainer = Color(0xFFA0A0A0),
    onTertiaryContainer = ThemeColors.darkOnTertiaryContainer.value,
    background = ThemeColors.darkBackground.value,
    surface = Color(0xFF101010),
    onSurface = ThemeColors.errorContainer.value,
    surfaceVariant = Color(0xFF404040),
    onSurfaceVariant = ThemeColors.darkOnSurfaceVariant.value,
    error = ThemeColors.darkError.value,
    surfaceContainer = Color(0xFF808080),
)

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is experimental
 * Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemedContent(
    darkTheme: Boolean = false,
    leadingContent: @Composable () -> Color? = { null },
    trailingContent: @Composable () -> Color = { MaterialTheme.colorScheme.background },
    content: @Composable () -> Unit
) {
    // No system setting is read here: with the default false, callers always get LightColorScheme
    // unless they pass true.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    // Providing false stops Material components from padding themselves out to the minimum
    // interactive size, so controls keep their drawn size.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        MaterialTheme(colorScheme = colorScheme) {
            // This call runs inside MaterialTheme, so the default trailingContent, which reads
            // MaterialTheme.colorScheme.background, resolves to the scheme chosen above rather
            // than any outer theme.
            SystemBarsEffect(leadingContent, trailingContent, colorScheme, content)
        }
    }

}

// Composable extension properties for ColorScheme
@get:Composable
val ColorScheme.dividerColor: Color
    get() = ThemeColors.onSurfaceVariant.value

/**
 * The scrim is 90%-opaque black in both schemes.
 */
@get:Composable
val ColorScheme.scrimColor: Color
    get() = Color.Black.copy(alpha = 0.9f)

/**
 * Selection uses the same ThemeColors.tertiary value that LightColorScheme takes as its tertiary
 * role.
 */
@get:Composable
val ColorScheme.selectionColor: Color
    get() = ThemeColors.tertiary.value

/**
 * Highlight matches DarkColorScheme's tertiary value, ThemeColors.onTertiary, but is returned for
 * the light scheme too.
 */
@get:Composable
val ColorScheme.highlightColor: Color
    get() = ThemeColors.onTertiary.value

/** Articles already read: a muted violet beside the blue of [ThemeColors.linkColor]. */
@get:Composable
val ColorScheme.visitedLinkColor: Color
    get() = Color(0xFF8E5DBA)

/** Light text and tints drawn over the dark panels, the active tint, and their label style. */
val BackgroundColor: Color get() = ThemeColors.lightBackground.value
/**
 * With a custom getter and no backing field, the value is read from ThemeColors on each access,
 * never captured once.
 */
val PrimaryColor: Color get() = ThemeColors.primary.value
val TagTextStyle: TextStyle get() = ThemeDefaults.tagTextStyle

/** The palette colour at [index] (section titles and label tints). */
fun themeColor(index: Int): Color = ThemeColors.getColor(index)

/** Clips to the menu's shape. */
fun Modifier.applyStyle(shape: Shape): Modifier = clip(shape)

/** The theme under the name most screens call it by: `AppTheme { }` from Kotlin, static members from Java. */
object AppTheme {
    // AppTheme { } passes only content, so it always gives the light scheme, a status bar in the
    // theme background and a navigation bar in the scheme background.
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.theme.ThemedContent(content = content)

    // @JvmStatic makes this a static method for Java. Java does not see Kotlin default arguments
    // without @JvmOverloads, so Java callers must pass all four parameters.
    @JvmStatic
    @Composable
    fun ThemedContent(
        darkTheme: Boolean = false,
        leadingContent: @Composable () -> Color? = { null },
        trailingContent: @Composable () -> Color = { MaterialTheme.colorScheme.background },
        content: @Composable () -> Unit
    ) = app.theme.ThemedContent(darkTheme, leadingContent, trailingContent, content)

    @JvmStatic
    @Composable
    fun getSelectionColor(colorScheme: ColorScheme): Color = colorScheme.selectionColor

    @JvmStatic
    @Composable
    fun getDividerColor(colorScheme: ColorScheme): Color = colorScheme.dividerColor

    @JvmStatic
    @Composable
    fun getHighlightColor(colorScheme: ColorScheme): Color = colorScheme.highlightColor

    // Despite the name, this returns the error role of whichever scheme is passed: Color.Red for
    // LightColorScheme, ThemeColors.darkError for DarkColorScheme.
    @JvmStatic
    @Composable
    fun getErrorColorLight(colorScheme: ColorScheme): Color = colorScheme.error

    // The scheme argument has no effect here, as in the selection, divider and highlight getters:
    // each returns the same colour for either scheme.
    @JvmStatic
    @Composable
    fun getScrimColor(colorScheme: ColorScheme): Color = colorScheme.scrimColor
}

/*
 * Compose helpers for dividers, HTML-to-AnnotatedString conversion, click modifiers, dp
 * conversions and image painters. HTML goes through Html.fromHtml and then
 * spannedToAnnotatedString, which copies the text and carries over four span kinds as SpanStyles.
 * The pointer-level colorClickable reports pressed and released values from raw MotionEvents, and
 * stateColorClickable feeds those values into a MutableState. Many later functions take the
 * receiver as an argument and call the extension forms, so both call styles reach the same code.
 */
package app.download

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import app.ui.lanrotia.ThemeColors
import app.dialog.requestForSource
import com.galterel.shufa.R
import androidx.compose.foundation.clickable as foundationClickable

object ComposeUtils {
    @Composable
    fun ThinDivider(start: Dp = 0.dp)=HorizontalDivider(
        modifier = Modifier.padding(start = start),
        thickness = 0.3.dp,
    )

    @Composable
    fun Divider()=HorizontalDivider(
        modifier = Modifier.padding(start = 0.dp),
        thickness = 0.5.dp
    )

    /**
     * Uses legacy mode on API 24 and up and the one-argument form below it. fontSize is the base
     * that relative-size spans scale.
     */
    fun String.annotatedString(fontSize: TextUnit): AnnotatedString =
        (if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) else  Html.fromHtml(this)
            ).spannedToAnnotatedString(fontSize)

    /** [annotatedString] for Java callers, which pass the packed TextUnit. */
    @JvmStatic
    @JvmName("htmlToAnnotatedString")
    fun htmlToAnnotatedString(fontSize: TextUnit, html: String): AnnotatedString = html.annotatedString(fontSize)

    @Composable
    fun Modifier.colorClickable(
        colorState: ThemeColors,
        onClick: () -> Unit
    ): Modifier = composed { foundationClickable { onClick() } }

    /**
     * Writes pressedColor and releasedColor into colorState, so any composable reading that state
     * recolors as the touch changes.
     */
    @Composable
    fun <T> Modifier.stateColorClickable(
        pressedColor: T,
        releasedColor: T,
        colorState: MutableState<T>,
        onClick: () -> Unit
    ): Modifier = composed { colorClickable({ colorState.value = it }, pressedColor, releasedColor, onClick) }

    /**
     * Returns true for every event, so this modifier consumes the whole gesture. onClick fires on
     * every ACTION_UP, wherever the pointer is lifted. ACTION_CANCEL only restores releasedColor.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun <T> Modifier.colorClickable(
        updateColor: (T) -> Unit,
        pressedColor: T,
        releasedColor: T,
        onClick: () -> Unit
    ): Modifier = pointerInteropFilter { event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> updateColor(pressedColor)
            MotionEvent.ACTION_UP -> {
                updateColor(releasedColor)
                onClick()
            }
            MotionEvent.ACTION_CANCEL -> updateColor(releasedColor)
        }
        true
    }

    /**
     * Calls foundation's clickable through the import alias; the plain name would resolve to this
     * same function.
     */
    fun Modifier.clickable(onClick: () -> Unit): Modifier = composed { foundationClickable { onClick() } }

    @Composable
    inline fun screenHeightDp() = with(LocalDensity.current) {
        Resources.getSystem().displayMetrics.heightPixels.toDp()
    }

    @Composable
    inline fun screenWidthDp() = with(LocalDensity.current) {
        Resources.getSystem().displayMetrics.widthPixels.toDp()
    }

    @Composable
    inline fun Size.sizeInDp(): DpSize {
        val density = LocalDensity.current
        return DpSize(
            (width/density.density).dp,
            (height/density.density).dp
        )
    }

    @Composable
    inline fun painterResource(@DrawableRes id: Int): Painter = androidx.compose.ui.res.painterResource(id = id)

    @Composable
    inline fun remoteImagePainter(imageUrlWithFallback: String): AsyncImagePainter = rememberAsyncImagePainter(requestForSource(imageUrlWithFallback).apply {
            crossfade(true)
        }.build()
    )

    /**
     * 将 Spanned 转换为 AnnotatedString，保留相对字体大小样式。
     */
    fun Spanned.spannedToAnnotatedString(textSize: TextUnit): AnnotatedString {
        val builder = AnnotatedString.Builder()
        // The plain text is appended first so that span offsets from the Spanned index the same
        // characters.
        builder.append(this.toString())

        // Asking for Any returns every span. Kinds that the when does not list add no style.
        getSpans(0, length, Any::class.java).forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            when (span) {
                is RelativeSizeSpan -> builder.addStyle(
                    SpanStyle(fontSize = textSize * span.sizeChange),
                    start,
                    end
                )

                is StyleSpan -> when (span.getStyle()) {
                    // Bold spans become Medium weight, not Bold.
                    Typeface.BOLD -> builder.addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Medium),
                        start = start,
                        end = end
                    )

                    Typeface.ITALIC -> builder.addStyle(
                        style = SpanStyle(fontStyle = FontStyle.Italic),
                        start = start,
                        end = end
                    )

                    Typeface.BOLD_ITALIC -> builder.addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Italic
                        ),
                        start,
                        end
                    )
                }

                is UnderlineSpan -> builder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    start,
                    end
                )

                is ForegroundColorSpan -> builder.addStyle(
                    SpanStyle(color = Color(span.foregroundColor)),
                    start,
                    end
                )
            }
        }
        return builder.toAnnotatedString()
    }

    /**
     * The receiver is read as a dp value and converted with the current density.
     */
    @Composable
    inline fun Float.dpToPx(): Float = with(LocalDensity.current) { dp.toPx() }

    // The same helpers in the call form some screens use: receiver first, as an argument.
    @Composable
    fun dpToPx(dp: Dp): Float = dp.value.dpToPx()

    @Composable
    @JvmName("sizeInDpOf")
    fun sizeInDp(size: Size): DpSize = size.sizeInDp()

    @Composable
    fun Divider(start: Dp) = ThinDivider(start)

    @JvmName("clickableOf")
    fun clickable(modifier: Modifier, state: () -> Any?): Modifier = modifier.clickable { state() }

    fun clickModifier(modifier: Modifier, onClick: () -> Any?): Modifier = clickable(modifier, onClick)

    fun withClick(modifier: Modifier, onClick: () -> Any?): Modifier = clickable(modifier, onClick)

    fun <T> pointerClickable(modifier: Modifier, updateColor: (T) -> Any?, pressedColor: T, releasedColor: T, onClick: () -> Unit): Modifier =
        modifier.colorClickable({ c: T -> updateColor(c); Unit }, pressedColor, releasedColor, onClick)

    fun toggleState(state: MutableState<Boolean>) = state.toggle()

    /** A remote image that shows the placeholder art while it loads and when it fails. */
    @Composable
    fun remoteImagePainterWithPlaceholder(url: String): Painter = rememberAsyncImagePainter(requestForSource(url).apply {
            crossfade(true)
            placeholder(R.drawable.ic_image)
            error(R.drawable.ic_image)
        }.build()
    )

    @Composable
    fun imageResourcePainter(@DrawableRes id: Int): Painter = painterResource(id)
    
    /**
     * Each flip writes the state, so composables reading it recompose.
     */
    inline fun MutableState<Boolean>.toggle() {
        value = !value
    }
}

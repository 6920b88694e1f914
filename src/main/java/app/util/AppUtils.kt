/*
 * Holds unrelated helpers: a Compose drag picker and centered text, a status/memo/result string
 * builder, a key=value splitter, a disk-cache file lookup, a cookie date parser, and coroutine and
 * read-only collection helpers. parseCookieDate walks its input token by token with
 * indexOfDelimiter, and getCancelResult formats through buildResultString. The two top-level
 * volatile fields are not read by anything in this file.
 */
package app.util

import com.galterel.shufa.App as AppContexts
import coil.ImageLoader
import ui.DragScope
import ui.DragStateListener
import ui.LabelContent
import ui.LayoutPolicyHolder
import ui.OffsetProvider
import ui.PointerInputBlock
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Volatile, so a write from one thread is visible to reads on other threads.
 */
@Volatile
var initialized = false

@Volatile
var resultMessage: String? = null

@Composable
fun DraggableValuePicker(
    modifier: Modifier,
    label: (Int) -> String,
    value: Int?,
    onValueChange: (Int) -> Unit,
    backgroundColor: Color,
    items: List<Int>,
    style: TextStyle
) {
    val verticalSpace = 8.dp
    val verticalPadding = 80.dp
    // Each item step is half the padding, 40.dp, and heightPx is that step in pixels for the
    // current density.
    val height = verticalPadding / 2f
    val heightPx = with(LocalDensity.current) { height.toPx() }

    val coroutineScope = rememberCoroutineScope()
    val animationOffset = remember { Animatable(0f) }

    val currentIndex = items.indexOf(value)
    // Drag bounds let the offset move the selection to the last item (negative) or the first
    // (positive). With 5 items, value at index 1 and heightPx 100 the bounds are -300..100. Keys
    // make them recompute only when value or items change.
    val pair = remember(value, items) {
        Pair(
            -(items.size - 1 - currentIndex) * heightPx,
            currentIndex * heightPx
        )
    }
    // Runs on every recomposition so the Animatable always clamps to the bounds of the current
    // value.
    animationOffset.updateBounds(pair.first, pair.second)

    // The remainder is the sub-step shift of the labels: offset -250 with heightPx 100 gives -50.
    // The integer part moves the indicator, so -250 gives 1 - (-2) = 3. A value not in items gives
    // index -1, which clamps to 0 at zero offset.
    val offsetPxValue = animationOffset.value % heightPx
    // Index of the item under the indicator, kept within the list bounds
    val indicatorValue = maxOf(
        0,
        minOf(
            items.indexOf(value) - (animationOffset.value / heightPx).toInt(),
            items.size - 1
        )
    )

    // Starts at 0.dp and is handed to the measure policy; both dividers take their width from it.
    val indicatorWidth = remember { mutableStateOf(0.dp) }

    // Vertical padding is 2 * 8.dp + 80.dp / 3, about 42.67.dp.
    val updatedModifier = modifier
        .draggable(
            orientation = Orientation.Vertical,
            state = rememberDraggableState(
                DragStateListener(
                    0,
                    coroutineScope,
                    animationOffset
                )
            ),
            onDragStopped = DragScope(
                coroutineScope,
                animationOffset,
                items,
                value,
                heightPx,
                onValueChange,
                null
            )
        )
        .padding(vertical = 2 * verticalSpace + verticalPadding / 3)

    val measurePolicy = LayoutPolicyHolder(indicatorWidth)

    // Built from the caller's modifier, so caller modifiers apply to each divider as well.
    val dividerModifier = modifier
        .width(indicatorWidth.value)
        .height(2.dp)
        .background(backgroundColor)

    // Remembered per remainder, so a new offset object is created only when the sub-step shift
    // changes.
    val labelModifier = remember(offsetPxValue) {
        OffsetProvider(offsetPxValue, 1)
    }

    val labelContainerModifier = Modifier
        .padding(horizontal = 20.dp, vertical = verticalSpace)
        .offset(labelModifier)

    // Children are emitted in the order divider, label box, divider; the measure policy receives
    // them in that order.
    Layout(
        measurePolicy = measurePolicy,
        modifier = updatedModifier,
        content = {
            Box(modifier = dividerModifier)
            Box(
                modifier = labelContainerModifier
            ) {
                ProvideTextStyle(value = style) {
                    LabelContent(
                        indicatorValue,
                        label,
                        items,
                        Modifier.align(Alignment.Center),
                        height,
                        offsetPxValue,
                        heightPx
                    )
                }
            }
            Box(modifier = dividerModifier)
        }
    )
}

/**
 * Values are not escaped: (6001, "x", "") gives resultStatus={6001};memo={x};result={}, and braces
 * inside memo pass through as they are.
 */
fun buildResultString(resultStatus: Int, memo: String, result: String): String {
    val sb = StringBuilder()

    sb.append("resultStatus={").append(resultStatus).append("};")

    sb.append("memo={").append(memo).append("};")

    sb.append("result={").append(result).append("}")

    return sb.toString()
}

/**
 * Passes a fixed status and memo with an empty result through buildResultString.
 */
fun getCancelResult(): String {
    return buildResultString(6001, "用户取消", "")
}

@Composable
fun ShowCenteredText(text: String, modifier: Modifier) {
    // The key Unit never changes, so the pointer input block is not restarted on recomposition.
    Text(
        text = text,
        textAlign = TextAlign.Center,
        modifier = modifier
            .pointerInput(Unit, PointerInputBlock(2, null))
    )
}


/**
 * Splits on a literal "=", not a regex.
 */
fun parseQuotedValue(s: String): String? {
    // Trailing empty parts are dropped, as String.split(regex) does
    val parts = s.split("=").dropLastWhile { it.isEmpty() }
    // Only the second part is used: "a=b=c" returns "b", and "a=" leaves one part and returns
    // null.
    if (parts.size > 1) {
        val value = parts[1]
        // Every quote is removed, not only the outer ones: a="x\"y" gives xy.
        if (value.contains("\"")) {
            return value.replace("\"", "")
        }
        return value
    }
    return null
}



fun getCachedFile(lesson: String): File? {
    val context = AppContexts.getContext()
    // A new loader is built on each call.
    val imageLoader = ImageLoader.Builder(context).build()
    // The !! throws NullPointerException when the loader has no disk cache.
    val diskCache = imageLoader.diskCache!!
    // use closes the snapshot once the file is taken; a missing key returns null.
    return diskCache[lesson]?.use { it.data.toFile() }
}



fun Throwable.toFailure(): t1.j = t1.j(this)

/**
 * Returns the first index in [startIndex, endIndex) whose character matches the set below when
 * inverted is false, or is outside it when inverted is true; endIndex if there is none.
 */
fun indexOfDelimiter(
    string: String,
    startIndex: Int,
    endIndex: Int,
    inverted: Boolean
): Int {
    for (i in startIndex until endIndex) {
        val c = string[i]
        // The set is control characters other than tab, codes from 0x7f up, digits, ASCII letters
        // and ':'. Scanning "Wed, 09" from 0 stops at 0; inverted from 1 it stops at 3.
        val isDelimiter = (c.code.toShort() < 0x20 && c != '\t') ||
                c.code.toShort() >= 0x7f ||
                c in '0'..'9' ||
                c in 'a'..'z' ||
                c in 'A'..'Z' ||
                c == ':'
        if (isDelimiter == !inverted) return i
    }
    return endIndex
}

fun parseCookieDate(endIndex: Int, string: String): Long {
    var startIndex = 0
    var index = indexOfDelimiter(string, startIndex, endIndex, inverted = false)

    val timeMatcher = c2.m.m.matcher(string)
    var hourOfDay = -1
    var minute = -1
    var second = -1
    var dayOfMonth = -1
    var month = -1
    var year = -1

    // Each token is the run from a set character up to the next non-set character. It is tried
    // against the patterns in order, and only the first match for each field is kept.
    while (index < endIndex) {
        val tokenEndIndex = indexOfDelimiter(string, index + 1, endIndex, inverted = true)
        timeMatcher.region(index, tokenEndIndex)

        if (hourOfDay == -1 && timeMatcher.usePattern(c2.m.m).matches()) {
            hourOfDay = timeMatcher.group(1).toInt()
            minute = timeMatcher.group(2).toInt()
            second = timeMatcher.group(3).toInt()
        } else if (dayOfMonth == -1 && timeMatcher.usePattern(c2.m.l).matches()) {
            dayOfMonth = timeMatcher.group(1).toInt()
        } else if (month == -1 && timeMatcher.usePattern(c2.m.k).matches()) {
            val monthString = timeMatcher.group(1).lowercase(Locale.US)
            // The month is the position of the lowercased match inside the pattern's source text
            // divided by 4.
            month = c2.m.k.pattern()
                .indexOf(monthString) / 4
        } else if (year == -1 && timeMatcher.usePattern(c2.m.j).matches()) {
            year = timeMatcher.group(1).toInt()
        }

        index = indexOfDelimiter(string, tokenEndIndex + 1, endIndex, inverted = false)
    }

    // Two-digit years map as 97 to 1997 and 5 to 2005.
    if (year in 70..99) year += 1900
    if (year in 0..69) year += 2000
    // Any missing or out-of-range field throws IllegalArgumentException.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hourOfDay in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(d2.b.e)
    // Non-lenient, so a date that does not exist, such as day 31 of a 30-day month, throws when
    // timeInMillis is read rather than rolling over.
    calendar.isLenient = false
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month - 1
    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
    calendar[Calendar.MINUTE] = minute
    calendar[Calendar.SECOND] = second
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}


@OptIn(InternalCoroutinesApi::class)
fun <R, T> runCoroutine(
    block: suspend R.() -> T,
    collection: R,
    continuation: Continuation<T>
) {
    try {
        // The coroutine is created with the receiver, passed through the interceptor of the
        // continuation's context, and started with Unit.
        block.createCoroutineUnintercepted(collection, continuation).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        continuation.resumeWith(Result.failure(e))
        throw e
    }
}


/**
 * Rethrows the stored throwable when the argument is of the type toFailure builds; any other value
 * is ignored.
 */
inline fun throwOnFailure(result: Any?) {
    if (result is t1.j) throw result.a
}

fun <T> toUnmodifiableList(list: ArrayList<T>): List<T> {
    // The list is copied before wrapping, so later changes to it do not show in the result.
    return when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }

}



fun <K, V> toUnmodifiableMap(map: Map<K, V>): Map<K, V> {
    // The LinkedHashMap copy keeps the input's iteration order and is isolated from later changes
    // to it.
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            val single = map.entries.first()
            Collections.singletonMap(single.key, single.value)
        }

        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}

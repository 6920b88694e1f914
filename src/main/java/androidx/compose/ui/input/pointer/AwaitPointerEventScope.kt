package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Pointer input handlers run with this receiver. awaitPointerEvent listens on the Main pass by
 * default. The default withTimeout and withTimeoutOrNull bodies just run block, and timeMillis is
 * unused there. extendedTouchPadding is Size.Zero unless overridden.
 */
interface AwaitPointerEventScope : Density {

    /**
     * Waits for the next [PointerEvent] to reach the given [pass] and returns it.
     *
     * @param pass The [PointerEventPass] to receive the [PointerEvent].
     *
     * @return The [PointerEvent] that was received.
     */
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent

    /**
     * Runs [block] with a timeout of [timeMillis] milliseconds and returns its result.
     */
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T =
        block()

    /**
     * Runs [block] with a timeout of [timeMillis] milliseconds and returns its result,
     * or null when it does not complete in time.
     */
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend AwaitPointerEventScope.() -> T
    ): T? = block()

    /**
     * The [PointerEvent] currently being dispatched down the tree.
     */
    val currentEvent: PointerEvent

    /**
     * The size of the space in which the pointer will receive events.
     */
    val size: IntSize

    /**
     * The [ViewConfiguration] applied by the parent
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Extra padding around the surface within which pointers are still handled.
     */
    val extendedTouchPadding: Size
        get() = Size.Zero
}

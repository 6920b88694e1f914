/*
 * Captures the arguments of one tab row call so that the call can be repeated on a new composer.
 * An internal kind chooses between TabRowSurface and ScrollableTabRowSurface. Two public
 * constructors take their parameters in different orders and set that kind, so the overload a
 * caller matches decides the row type.
 */
package app.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * The kind can only be set through the public constructors, which set it to 0 or 1.
 */
class TabsLambda private constructor(
    private val kind: Int,
    private val selectedTab: Int,
    private val indicator: (Any?, Any?, Any?) -> Any?,
    private val modifier: Modifier,
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val indicatorHeight: Float,
    private val divider: (Any?, Any?) -> Any?,
    private val tabs: ComposableLambda,
    private val scrollState: ScrollState,
    private val changed: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Putting indicator right after selectedTab and tabs before scrollState selects kind 1, the
     * scrollable row.
     */
    constructor(
        selectedTab: Int,
        indicator: (Any?, Any?, Any?) -> Any?,
        modifier: Modifier,
        activeColor: Long,
        inactiveColor: Long,
        indicatorHeight: Float,
        divider: (Any?, Any?) -> Any?,
        tabs: ComposableLambda,
        scrollState: ScrollState,
        changed: Int,
    ) : this(
        kind = 1,
        selectedTab = selectedTab,
        indicator = indicator,
        modifier = modifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        indicatorHeight = indicatorHeight,
        divider = divider,
        tabs = tabs,
        scrollState = scrollState,
        changed = changed,
    )

    /**
     * Putting modifier right after selectedTab and scrollState before tabs selects kind 0, the
     * fixed row.
     */
    constructor(
        selectedTab: Int,
        modifier: Modifier,
        activeColor: Long,
        inactiveColor: Long,
        indicatorHeight: Float,
        indicator: (Any?, Any?, Any?) -> Any?,
        divider: (Any?, Any?) -> Any?,
        scrollState: ScrollState,
        tabs: ComposableLambda,
        changed: Int,
    ) : this(
        kind = 0,
        selectedTab = selectedTab,
        indicator = indicator,
        modifier = modifier,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        indicatorHeight = indicatorHeight,
        divider = divider,
        tabs = tabs,
        scrollState = scrollState,
        changed = changed,
    )

    // Runs the matching tab row again with the captured arguments when its scope restarts
    override fun invoke(composerArg: Any?, flags: Any?): Any {
        val composer = composerArg as Composer
        // Only kind 0 picks TabRowSurface; any other kind, which here can only be 1, goes to the
        // scrollable surface.
        when (kind) {
            0 -> TabRowSurface(
                indicatorHeight,
                selectedTab,
                updateChangedFlags(changed or 1),
                activeColor,
                inactiveColor,
                divider,
                indicator,
                scrollState,
                composer,
                tabs,
                modifier,
            )

            else -> ScrollableTabRowSurface(
                indicatorHeight,
                selectedTab,
                updateChangedFlags(changed or 1),
                activeColor,
                inactiveColor,
                divider,
                indicator,
                scrollState,
                composer,
                tabs,
                modifier,
            )
        }
        return Unit
    }
}

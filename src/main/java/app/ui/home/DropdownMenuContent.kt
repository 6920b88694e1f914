/*
 * Draws dropdown menu content or builds a click modifier. The public constructor used fixes the
 * mode, and the context and dataOwner fields hold a different type in each mode. invoke draws a
 * list of text rows in mode 0 and a menu of one to three actions in mode 1. composedModifier wraps
 * a state update in ComposeUtils.pointerClickable. Each branch casts the fields to the types its
 * constructor stored.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.garranex.compose.DialogComposableLambdas
import app.garranex.compose.TranslateModeAction
import app.support.PayResultUtils
import app.ui.lanrotia.FieldStateUpdater
import app.ui.compose2.SettingsClickHandler
import app.ui2.ClickDispatchLambda
import kotlinx.coroutines.CoroutineScope

/**
 * DropdownMenu 的菜单内容，以及 composed 修饰符
 * mode=0: 逐条列出 state 中的文本项，项之间加分隔线
 * mode=1: 按 state 中的文本决定是否显示前两项，最后一项总是显示
 * mode=2: composed 修饰符
 */
class DropdownMenuContent private constructor(
    private val mode: Int,
    private val state: MutableState<*>,
    private val extra: Any?,
    private val dataOwner: Any?,
    private val context: Any?
) {

    // mode=1 构造
    constructor(scope: CoroutineScope, context: Context, state: MutableState<*>, extra: MutableState<*>)
            : this(1, state, extra, scope, context)

    // mode=0 构造
    constructor(state: MutableState<*>, extra: MutableState<*>, context: MutableIntState, dataOwner: MutableState<*>)
            : this(0, state, extra, dataOwner, context)

    // mode=2 构造
    constructor(state: MutableState<*>, extra: Any?, dataOwner: Any?, context: () -> Unit)
            : this(2, state, extra, dataOwner, context)

    @Composable
    fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> {
                // In mode 0, state must hold a List<String>, and each string becomes one row in
                // list order.
                val dropdownItems = state.value as List<String>
                dropdownItems.forEachIndexed { idx, line ->
                    DropdownMenuItem(
                        text = { TextLineContent(idx, line).invoke(currentComposer, 0) },
                        onClick = remember(idx) {
                            // Keyed on idx, so each row keeps its ClickDispatchLambda across
                            // recompositions; the outer lambda adapts it to the onClick parameter.
                            ClickDispatchLambda(idx, extra as MutableState<*>, context as MutableIntState, dataOwner as MutableState<*>, 3)
                        }.let { click -> { click() } }
                    )
                    // Dividers go only between rows: with 3 items they follow indexes 0 and 1 but
                    // not 2, and an empty list draws nothing.
                    if (idx != (state.value as List<*>).lastIndex)
                        ComposeUtils.ThinDivider(5.dp)
                }
            }
            1 -> {
                // The first two items show only when PayResultUtils.containsMatchingChar finds a
                // match in state's string.
                val isChineseChar = PayResultUtils.containsMatchingChar(state.value as String)
                val extraState = extra as MutableState<*>
                val ctx = context as Context
                if (isChineseChar) {
                    val ownerScope = dataOwner as CoroutineScope
                    // Both TranslateModeAction items share the scope, state, context and extra
                    // state, and differ only in the last argument: 0 here and 1 in the second
                    // item.
                    DropdownMenuItem(
                        text = { DialogComposableLambdas.chipLambda(currentComposer, 0) },
                        onClick = TranslateModeAction(ownerScope, state as MutableState<String>, ctx, extraState as MutableState<Boolean>, 0),
                        colors = MenuDefaults.itemColors()
                    )
                    ComposeUtils.ThinDivider(15.dp)
                    DropdownMenuItem(
                        text = { DialogComposableLambdas.cardLambda(currentComposer, 0) },
                        onClick = TranslateModeAction(ownerScope, state as MutableState<String>, ctx, extraState as MutableState<Boolean>, 1),
                        colors = MenuDefaults.itemColors()
                    )
                    ComposeUtils.ThinDivider(15.dp)
                }
                // This item shows in both cases, so mode 1 always has at least one entry.
                DropdownMenuItem(
                    text = { DialogComposableLambdas.bannerLambda(currentComposer, 0) },
                    onClick = SettingsClickHandler(ctx, extraState as MutableState<Any?>, 5),
                    colors = MenuDefaults.itemColors()
                )
            }
        }
    }

    /**
     * Works only on an instance from the mode-2 constructor, since only that constructor stores a
     * () -> Unit in context; the cast below fails otherwise.
     */
    @Composable
    fun composedModifier(modifier: Modifier): Modifier {
        // Remembered against the state object, so the FieldStateUpdater is rebuilt only when a
        // different state instance arrives.
        val clickHandler = remember(state) {
            FieldStateUpdater(14, state as MutableState<Any?>)
        }
        // The handler is adapted to a one-argument lambda returning Unit, while extra, dataOwner
        // and context pass straight through.
        return ComposeUtils.pointerClickable(modifier, { v: Any? -> clickHandler(v); Unit }, extra, dataOwner, context as () -> Unit)
    }
}

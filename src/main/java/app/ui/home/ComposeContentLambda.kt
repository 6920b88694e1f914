/*
 * One class serves two composable calls: the constructor used sets variant, and invoke dispatches
 * on it to drawSingleItem or JiziActivity.FilterMenu. Both cases share the loosely typed fields,
 * so each branch casts them back to what its constructor stored.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.actions.SearchMode
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.tool.JiziActivity

class ComposeContentLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 comes from the LanrotiaSingle constructor and 1 from the JiziActivity one; any nonzero
     * value takes the FilterMenu branch.
     */
    val variant: Int
    val obj: Any
    val obj2: Any?
    val observer: Boolean
    val value3: Any
    val bitsChanged2: Int
    override fun invoke(composer: Composer, bitsChanged: Int) {
        when (variant) {
            0 -> {
                // The stored mask, with its lowest bit set, is used instead of bitsChanged.
                val updateChangedFlags = updateChangedFlags(bitsChanged2 or 1)
                drawSingleItem(
                    obj as LanrotiaSingle, obj2 as SearchMode, observer,
                    value3 as MultiCaseFunction1, composer, updateChangedFlags)
            }

            else -> {
                val changed2 = updateChangedFlags(bitsChanged2 or 1)
                // The cast to a function type cannot be checked at runtime, hence the suppression.
                @Suppress("UNCHECKED_CAST")
                (obj as JiziActivity).FilterMenu(observer, (obj2 as () -> Unit),
                    value3 as ComposableLambda, composer, changed2)
            }
        }
    }

    constructor(observer: LanrotiaSingle, obj2: SearchMode, observer2: Boolean,
        value: MultiCaseFunction1, changed: Int) {
        variant = 0
        // The parameter named observer is the LanrotiaSingle; the Boolean arrives as observer2.
        obj = observer
        this.obj2 = obj2
        this.observer = observer2
        value3 = value
        bitsChanged2 = changed
    }

    constructor(select: JiziActivity, observer: Boolean, observer2: () -> Unit,
        composeContentFun2: ComposableLambda, changed: Int) {
        variant = 1
        obj = select
        this.observer = observer
        this.obj2 = observer2
        this.value3 = composeContentFun2
        bitsChanged2 = changed
    }
}

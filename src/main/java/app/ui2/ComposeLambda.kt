/*
 * Packs the arguments of one of four composables into a single function object taking a Composer
 * and an Int, so it can be passed where composable content is expected; variant selects which
 * composable invoke renders. The two secondary constructors fix variant at 3 and 2 and map their
 * parameters onto data and extra. Variants 0 and 1 are reachable only through the primary
 * constructor.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.VipPackage
import app.ui.lanrotia.LanrotiaWorkItem
import app.util.VipPackageCard
import app.vip.VipPackageOption

class ComposeLambda(val data: Any, val extra: Any, val changed: Int, val scopeFlags: Int, val variant: Int) : (Any?, Any?) -> Any? {

    constructor(changed: Int, data: VipPackage, extra: MutableIntState, scopeFlags: Int) : this(data, extra, changed, scopeFlags, 3)

    constructor(extra: VipPackage, data: () -> Any?, changed: Int, scopeFlags: Int) : this(data, extra, changed, scopeFlags, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = p1 as Composer
        p2 as Int
        when (variant) {
            0 -> {
                // Each branch sets the lowest bit of the stored changed flags before passing them
                // to callComposable; the Int in p2 is only cast, never read.
                val y = changed or 1
                val f = extra as () -> Any?
                callComposable(c, y) {
                    TabScreen(
                        { (data as () -> Any?)() },
                        { f() }
                    )
                }
            }
            1 -> {
                val changed1 = changed or 1
                callComposable(c, changed1) { LanrotiaWorkItem(data as LanrotiaWork, extra as Modifier) }
            }
            2 -> {
                val changed2 = changed or 1
                callComposable(c, changed2) { VipPackageCard(extra as VipPackage, data as () -> Any?) }
            }
            else -> {
                // Here changed holds the package index and scopeFlags the changed flags.
                val d = scopeFlags
                val changed3 = d or 1
                val variable = extra as MutableIntState
                callComposable(c, changed3) { VipPackageOption(changed, data as VipPackage, variable) }
            }
        }
        return Unit
    }
}

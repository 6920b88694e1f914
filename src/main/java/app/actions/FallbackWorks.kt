package app.actions

import com.galterel.shufa.data.LanrotiaWork

/**
 * The works that singles point at without being in the works table: the recent-use group
 * (123510), the printed-font group (123512) and the per-component groups of the jizi page,
 * numbered from 123522 on and keyed by their component.
 */
@Suppress("UNCHECKED_CAST")
object FallbackWorks {
    val work123510 = lazy(LanrotiaDataSupplier(8)) as Lazy<LanrotiaWork>
    val work123512 = lazy(LanrotiaDataSupplier(7)) as Lazy<LanrotiaWork>
    val worksById = HashMap<Char, LanrotiaWork>()

    /** The work a single-list screen shows until its activity sets the chosen one. */
    val defaultWork: Lazy<LanrotiaWork> get() = work123512
}

package app.ui.compose2

import app.lanrotia.dao.AppSettings
import com.galterel.shufa.data.LanrotiaWork

/** Whether the user may see and use this work: a free work always, a VIP work only for a VIP user. */
fun LanrotiaWork.isWorkVisible(): Boolean = isVip(this)

/**
 * Whether [work] takes part in 集字: the "<name><version>CanJizi" switch of the Lanrotia settings
 * (stored by CanJiziSaveEffect), on until it is turned off.
 */
fun isWorkUnlocked(work: LanrotiaWork): Boolean = AppSettings.getBoolean2("${work.name}${work.version}CanJizi", true)

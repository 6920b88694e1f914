package app.actions

import androidx.compose.runtime.mutableStateOf

/** The stroke filter's tables, one state per stroke family: LanrotiaDataSupplier kinds 1 to 5. */
object WorkStateEffect {
    val hengStrokes = mutableStateOf(LanrotiaDataSupplier(1)())
    val shuStrokes = mutableStateOf(LanrotiaDataSupplier(2)())
    val pieStrokes = mutableStateOf(LanrotiaDataSupplier(3)())
    val dianStrokes = mutableStateOf(LanrotiaDataSupplier(4)())
    val gouStrokes = mutableStateOf(LanrotiaDataSupplier(5)())
}

package app.garranex.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.AppSettings

/**
 * The puzzle's layout settings, each saved under [key]. JinMode is the modern (horizontal) layout,
 * offered to VIP users only.
 */
enum class JinMode(val key: String, val valueType: Class<*>, val defaultValue: Any) {
    JinMode("puzzleJinMode", Boolean::class.java, false),
    CharPerColumnRow("puzzleCharPerLine", Int::class.java, 5),
    InsetGap("puzzleInsetGap", Int::class.java, 9),
    BgColor("puzzleBgColor", SettingChoice::class.java, BackgroundColor.White),
    SingleGap("puzzleSingleGap", Int::class.java, 5);

    fun currentValue(): Any? = getItemState(this).value

    /** Whether the setting starts switched on: true only for a Boolean setting whose default is true. */
    fun defaultEnabled(): Boolean = defaultValue == true

    private fun load(): Any = when (valueType) {
        Boolean::class.java -> AppSettings.getBoolean2(key, defaultValue as Boolean)
        SettingChoice::class.java ->
            BackgroundColor.entries.firstOrNull { it.name == AppSettings.getString2(key, null) } ?: defaultValue
        else -> AppSettings.getInt2(key, defaultValue as Int)
    }

    companion object {
        val states: HashMap<JinMode, MutableState<Any>> by lazy {
            HashMap(entries.associateWith { mutableStateOf(it.load()) })
        }

        /** The settings shown as tabs of the layout dialog, and each one's slider values. */
        @Suppress("UNCHECKED_CAST")
        val tabs: List<JinMode> by lazy { DataProvider(0)() as List<JinMode> }
        /** The tabs as state, for callers that count them. */
        val modeList: MutableState<List<JinMode>> by lazy { mutableStateOf(tabs) }
        @Suppress("UNCHECKED_CAST")
        val charCountOptions: List<Int> by lazy { DataProvider(1)() as List<Int> }
        @Suppress("UNCHECKED_CAST")
        val insetGapOptions: List<Int> by lazy { DataProvider(2)() as List<Int> }
        @Suppress("UNCHECKED_CAST")
        val singleGapOptions: List<Int> by lazy { DataProvider(3)() as List<Int> }

        fun getItemState(item: JinMode): MutableState<*> = ItemStateHelper.getItemState(item)

        fun setItemValue(item: JinMode, newValue: Any) = ItemStateHelper.setItemValue(item, newValue)
    }
}

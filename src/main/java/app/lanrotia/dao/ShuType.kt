package app.lanrotia.dao

/**
 * The size group of a work (the "尺寸" card); lanrotia.db stores it by name.
 * [simplified]/[traditional] are its label in each Chinese version.
 */
enum class ShuType(val simplified: String, val traditional: String) {
    XingCao("行草", "行草"),
    Short("短篇", "短篇");

    /** The list item's tag passes these two forms to MiscUtils.shuTypeName. */
    val script: String get() = simplified
    val variant: String get() = traditional
}

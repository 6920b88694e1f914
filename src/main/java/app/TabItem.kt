package app

/**
 * One tab of the main screen's bottom bar: its title, its icons when selected and not, the icon
 * size and the icon's padding in either state. The route names the tab's screen in the NavHost.
 */
data class TabItem(
    val title: String,
    val selectedIcon: Int,
    val unselectedIcon: Int,
    val iconSize: Float = 30f,
    val paddingTop: Float = 0f,
    val paddingBottom: Float = 0f,
    val selectedRotation: Float = 0f
) {
    val route: String get() = "tab$selectedIcon"
    val selectedIconPadding: Float get() = paddingTop
    val unselectedIconPadding: Float get() = paddingBottom
}

package app.ui.lanrotia

/** Screen modes of the page viewers: bars shown, full screen, and the two full-screen bar toggles. */
enum class FullscreenState {
    ExitFullscreen, Fullscreen, FullscreenShowBar, FullscreenHideBar;

    fun exitsFullscreen() = this == ExitFullscreen

    fun isNormal() = exitsFullscreen()

    fun isBarsHidden() = this == FullscreenHideBar

    /** Only the full-screen bar modes toggle between each other. */
    fun isToggleable() = this == FullscreenShowBar || this == FullscreenHideBar

    fun hasShortAnimation() = isToggleable()
}

package app.ui.compose2

import app.download.localizeText

/** The screens that SettingsActivity shows (MainContentLambda 8). */
enum class Page { Settings, About, Language, ChineseVersion, Font }

/**
 * The settings entries: the page SettingsActivity opens (passed under this class's simple name),
 * the entry's title and the key its setting is saved under.
 */
enum class ChineseVersionDetectorHolder(private val titleKey: String, val page: Page) {
    Home("settings", Page.Settings),
    Language("ui_language", Page.ChineseVersion),
    SingleRotate("single_rotate", Page.About),
    Lanrotia("title_lanrotia", Page.Language),
    Jizi("title_jizi", Page.Font);

    val title: String get() = localizeText(titleKey)

    fun key(): String = "setting$name"

    fun prefKey(): String = key()

    companion object
}

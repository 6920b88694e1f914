package app.lanrotia.dao

/** How the user signed in; GalterelUser.Source holds the name. */
enum class LoginMode(private val chs: String, private val cht: String) {
    Phone("手机号", "手機號"),
    Password("密码", "密碼"),
    Unknown("", "");

    fun label(): String = AppSettings.chineseVersion.getValue(chs, cht)

    fun displayName(): String = label()
}

/** The same sign-in mode under the name the login screens use. */
typealias LoginSource = LoginMode

package app.lanrotia.dao

/** Keys of the signed-in user's values in AppSettings. */
enum class PrefKeys(@JvmField val key: String) {
    defaultKey("userItem"),
    IsVip("userItem_vip");

    companion object {
        const val KEY_PASSWORD_PHONE = "lastPasswordPhone"
    }
}

package app.download

/**
 * The one setting for where the app's servers are. The code names placeholder hosts (*.example,
 * and the work image prefixes stored in the database); when the system property
 * [PROPERTY] holds a base such as `http://127.0.0.1:8080`, every URL built through [url] keeps
 * its path and goes to that base instead. Unset, URLs stay as written.
 */
object ServerConfig {
    const val PROPERTY = "shufa.server"

    /** Read on every call, so a test or the start command may set the property at any time. */
    @JvmStatic
    fun url(url: String): String {
        val base = System.getProperty(PROPERTY)?.trimEnd('/')
        if (base.isNullOrEmpty()) return url
        val host = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*").find(url) ?: return url
        return base + url.substring(host.range.last + 1)
    }
}

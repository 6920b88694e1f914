package app.config

/**
 * The switches of the payment SDK's dynamic configuration. No configuration server is reached, so
 * each switch keeps its default.
 */
class ConfigHolder private constructor() {
    /** Whether stat records go through the newer subscriber. */
    var enabled = false

    companion object {
        private val instance = ConfigHolder()

        @JvmStatic
        fun getInstance(): ConfigHolder = instance
    }
}

package com.galterel.shufa.view

import androidx.activity.ComponentActivity

/**
 * Base of the app's activities.
 */
open class BaseActivity : ComponentActivity() {
    /**
     * Screens that draw their own bar return false.
     */
    open fun usesToolbar(): Boolean = true
}

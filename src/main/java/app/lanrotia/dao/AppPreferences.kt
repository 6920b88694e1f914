/*
 * Exposes the install time, the last rate-app showing and whether rating was clicked as properties
 * whose reads and writes go through preference delegates.
 */
package app.lanrotia.dao

import app.support2.PreferenceDelegate
import app.lanrotia.settings.NumberPrefDelegate

object AppPreferences {
    private var installTimePref = NumberPrefDelegate(15)
    private var showRateAppPref = PreferenceDelegate("showRateApp", 1)
    private var rateClickedPref = BooleanPrefDelegate("rateClicked", false)

    var installTime: Long by installTimePref
    var lastShowRateApp: String by showRateAppPref
    var rateClicked: Boolean by rateClickedPref
}

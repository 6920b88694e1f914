/*
 * Exposes the last jizi text and the last preferred work as properties whose reads and writes go
 * through preference delegates.
 */
package app.lanrotia.dao

import app.support2.PreferenceDelegate
import app.lanrotia.settings.NumberPrefDelegate

object JiziPreferences {
    private var lastJiziTextPref = PreferenceDelegate("lastJiziText", 1)
    private var lastPreferredWorkPref = NumberPrefDelegate(14)

    var lastJiziText: String by lastJiziTextPref
    var lastPreferredWork: Int by lastPreferredWorkPref
}

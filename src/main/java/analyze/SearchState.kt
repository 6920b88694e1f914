package analyze

import app.lanrotia.dao.UserSession

/**
 * One entry of the analysis screen's strips: a CharEffect (analysis tab) or an ImageEffect
 * (filter tab).
 */
interface SearchState {
    /** The strip's label. */
    fun displayText(): String

    /** A VIP effect: counted against the daily "CentroidAnalyze" uses and watermarked. */
    fun isPremium(): Boolean

    fun isEnabled(): Boolean = isPremium()

    /** The level range of an effect with a threshold slider, else null. */
    fun levelRange(): ColorRange? = null

    fun isAdjustable(): Boolean = levelRange() != null

    fun hasThreshold(): Boolean = isAdjustable()

    fun defaultLevel(): Int = levelRange()?.default ?: 0

    fun needsWatermark(): Boolean = isPremium() && !UserSession.isVip
}

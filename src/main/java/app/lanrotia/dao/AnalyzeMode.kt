package app.lanrotia.dao

import analyze.CharEffect
import android.graphics.Bitmap
import com.galterel.shufa.data.LanrotiaSingle

/**
 * How a single's image is shown in the analysis views; stored by name under "singleAnalyzeKey".
 * Each mode draws through the analysis tab's effect of the same kind.
 */
enum class AnalyzeMode(private val effect: CharEffect) {
    Original(CharEffect.OriginalPlus),
    MiGrid(CharEffect.MiGridPlus),
    Border(CharEffect.Border),
    Centroid(CharEffect.CentroidMi),
    Profile(CharEffect.Profile);

    /** A VIP mode: free users get it a few times a day. */
    fun isVipOnly(): Boolean = effect.isPremium()

    /** Whether choosing the mode counts against the daily "CentroidAnalyze" uses. */
    fun isCounted(): Boolean = effect.isPremium()

    fun description(): String = effect.displayText()

    /** The image of [bitmap] in this mode; [folder] picks the grid colour of the work. */
    fun analyze(bitmap: Bitmap, folder: String = ""): Bitmap = effect.render(folder, bitmap)

    fun analyze(original: Bitmap, lanrotia: LanrotiaSingle): Bitmap = analyze(original, lanrotia.workOfSingle().folder)
}

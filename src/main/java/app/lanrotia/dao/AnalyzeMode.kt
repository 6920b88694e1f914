package app.lanrotia.dao

import android.graphics.Bitmap

/** How a single's image is shown in the analysis views; stored by name under "singleAnalyzeKey". */
enum class AnalyzeMode {
    Original;

    /** The image of [bitmap] in this mode; the original is shown as it is. */
    fun analyze(bitmap: Bitmap): Bitmap = bitmap
}

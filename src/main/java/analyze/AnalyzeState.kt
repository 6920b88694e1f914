/*
 * Holds app-wide Compose state for image analysis, seeded from AppSettings, plus lazily built
 * operation tables. parseOperations turns comma-separated strings into AnalyzeOperation values.
 * analyzeColor picks a grid color for a folder, first from that folder's configured effect and
 * otherwise from the matching stored work.
 */
package analyze

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.WorkRepository
import app.actions.LanrotiaDataSupplier
import com.galterel.shufa.opencv.AnalyzeBaseOp
import com.galterel.shufa.data.LanrotiaWork

object AnalyzeState {
    val imageScaleState = mutableStateOf(
        AppSettings.getBoolean2("imageScale", false)
    )
    val flagState = mutableStateOf(false)
    val homeRotateState = mutableStateOf(
        AppSettings.getBoolean2("homeRotate", true)
    )
    val singleRotateState = mutableStateOf(
        AppSettings.getBoolean2("singleRotate", true)
    )

    /**
     * Throws if the stored name matches no AnalyzeMode constant, since valueOf has no fallback.
     */
    val analyzeKeyState = mutableStateOf(
        AnalyzeMode.valueOf(
            AppSettings.getString2("singleAnalyzeKey", AnalyzeMode.Original.name)!!
        )
    )
    val centroidState = mutableStateOf(
        AppSettings.getBoolean2("singleCentroidMi", false)
    )


    val operationsList = lazy(LanrotiaDataSupplier(11)) as Lazy<List<AnalyzeBaseOp>>
    val operationsByFolder = lazy(LanrotiaDataSupplier(12)) as Lazy<Map<CharEffect, Map<String, List<AnalyzeOperation>>>>

    /**
     * Each entry is "Name" or "Name,param", so "Original,3" gives (Original, 3). An unknown name
     * or a non-integer param yields (Original, null), so the result always has one item per input.
     */
    fun parseOperations(ops: List<String>): ArrayList<AnalyzeOperation> {
        return ops.mapTo(ArrayList(ops.size)) { opString ->
            val opParams = opString.split(",")
            val opString = opParams[0]
            try {
                AnalyzeOperation(
                    enumValueOf(opString),
                    if (opParams.size > 1) opParams[1].toInt() else null
                )
            } catch (e: Exception) {
                AnalyzeOperation(ImageEffect.Original, null)
            }
        }
    }

    /**
     * If the folder's MiGridPlus list is non-empty and its first effect returns a result, that
     * result's inverted color is returned. Otherwise it uses the first matching work's grid color,
     * or black when no work matches.
     */
    fun analyzeColor(folder: String, bitmap: Bitmap): Int {
        val operationsByFolder = operationsByFolder.value[CharEffect.MiGridPlus]
        (operationsByFolder ?: emptyMap())[folder]?.let { operations ->
            operations.isNotEmpty() || return@let null
            operations[0].run {
                return operation.process(bitmap, param)?.let { ImageProcessor.invertColor(it) } ?: return@let null
            }
        }

        val work = WorkRepository.getWorks().firstOrNull { work: LanrotiaWork ->
            work.folder == folder
        } ?: return Color.BLACK
        return work.miGridColor()
    }
}

package app.data

import android.content.res.Configuration
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.galterel.shufa.App as AppContexts
import app.download.FileExtractor
import app.util3.MiscUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Lazy value suppliers, selected by index.
 */
public class ResourceSupplier(val index: Int) : () -> Any? {
    /**
     * Each call builds a new value, so a lazy wrapper such as appNameLazy computes it once.
     */
    override fun invoke(): Any? = when (index) {
        // 0: custom font from the data directory, or null if it cannot be loaded
        0 -> try {
            // Reading dataDir first initialises ResourceFileUtils if it is not loaded yet.
            val fontFile = File(ResourceFileUtils.dataDir, "fonts/mifu.ttf")
            Typeface.createFromFile(fontFile)
        } catch (e: Exception) { null }

        // 1: trimmed text of resource 2131623944
        1 -> FileExtractor.readRawResource(AppContexts.applicationContext(), 2131623944).trim().toString()

        // 2: raw resource 2131623946
        2 -> FileExtractor.readRawResource(AppContexts.applicationContext(), 2131623946)

        // 3: raw resource 2131623947
        3 -> FileExtractor.readRawResource(AppContexts.applicationContext(), 2131623947)

        // 4: large screen (layout size LARGE or bigger)
        4 -> (AppContexts.applicationContext().getResources()
            .getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

        // 5: tablet (diagonal >= 7 inches)
        5 -> {
            val ctx = AppContexts.applicationContext()
            // "window" is the string value of Context.WINDOW_SERVICE.
            val wm = ctx.getSystemService("window") as WindowManager
            val display = wm.defaultDisplay
            val dm = DisplayMetrics()
            // With no display, dm stays zeroed, so both sizes are 0 / 0 = NaN and the result is
            // false.
            display?.getMetrics(dm)
            val widthInches = dm.widthPixels.toDouble() / dm.xdpi
            val heightInches = dm.heightPixels.toDouble() / dm.ydpi
            // Example: 1080 x 1920 px at 440 dpi gives 2.45 x 4.36 in, about a 5.0 in diagonal, so
            // not a tablet.
            val diagonalInches = sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))
            diagonalInches >= 7.0
        }

        // 6: date-time formatter (yyyy/MM/dd HH:mm:ss)
        6 -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

        // 7: date-time formatter (yyyy/MM/dd HH:mm)
        7 -> SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

        // 8: date-time formatter (yyyy/MM/dd HH时/時mm分)
        8 -> SimpleDateFormat("yyyy/MM/dd HH${MiscUtils.lookupValue("时", "時")}mm分", Locale.getDefault())

        // 9: date-time (Chinese: yyyy年M月d日)
        9 -> SimpleDateFormat("yyyy年M月d日", Locale.getDefault())

        // 10: Chinese month/day (M月d日)
        10 -> SimpleDateFormat("M月d日", Locale.getDefault())

        // 11: HH:mm
        11 -> SimpleDateFormat("HH:mm", Locale.getDefault())

        // 12: M月d日 HH:mm
        12 -> SimpleDateFormat("M月d日 HH:mm", Locale.getDefault())

        // 13: null
        13 -> null

        // default: rounded corner shape with 5.dp
        else -> RoundedCornerShape(5.dp)
    }
}

/*
 * Provides the puzzle screen composable along with small helpers for type reflection, debug
 * logging, hue comparison and choosing between simplified and traditional Chinese text.
 * PuzzleScreen remembers the view model's state holders and passes the same objects to the
 * toolbar, bottom bar and preview. While isSaving is true it also shows a saving dialog. The text
 * helpers defer to AppSettings.chineseVersion whenever a traditional form is given.
 */
package app.util3

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.lanrotia.dao.AppSettings
import app.dialog.showAlertDialog
import app.dialog.DataDialog
import app.garranex.compose.BitmapPreviewContent
import app.garranex.compose.JinMode
import app.garranex.compose.PuzzleActions
import app.garranex.compose.PuzzleToolbarContent
import app.garranex.compose.TabPagerContent
import app.ui2.MainContentLambda
import com.galterel.shufa.ui.tool.PuzzleViewModel
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.math.abs
import kotlin.time.Duration

object MiscUtils{
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun PuzzleScreen(viewModel: PuzzleViewModel) {
        // remember keeps these holders across recompositions, so the toolbar and the preview read
        // and write the same state objects.
        val selectedBitmap = remember { viewModel.selectedBitmap }
        val itemState = JinMode.BgColor
        val bgColorState = remember { JinMode.getItemState(itemState) }
        val itemState2 = JinMode.JinMode
        val jinModeState = remember { JinMode.getItemState(itemState2) }
        val itemState3 = JinMode.CharPerColumnRow
        val charPerColumnRowState = remember { JinMode.getItemState(itemState3) }
        val itemState4 = JinMode.InsetGap
        val insetGapState = remember { JinMode.getItemState(itemState4) }
        val itemState5 = JinMode.SingleGap
        val singleGapState = remember { JinMode.getItemState(itemState5) }
        val context = LocalContext.current
        val showMenu = remember { mutableStateOf(false) }
        // While saving, a dialog shows a 28-page pager that starts on page 0; dismissing it runs
        // PuzzleActions(viewModel, 0).
        if (viewModel.isSaving.value) {
            val state = remember { mutableIntStateOf(0) }
            val onDismissRequest = PuzzleActions(viewModel, 0)
            val context = 0
            val pagerState = rememberPagerState(context, 0f) { 28 }
            val dialogContent: @Composable () -> Unit = { TabPagerContent(pagerState, state) }
            BasicAlertDialog(onDismissRequest = { onDismissRequest() }, content = dialogContent)
        }
        showAlertDialog(viewModel.dialogState)
        val isLoadingState = remember { viewModel.isLoading }
        DataDialog(viewModel.progressState)
        Scaffold(
            topBar = { PuzzleToolbarContent(viewModel, isLoadingState, bgColorState, jinModeState, context, showMenu, selectedBitmap).Content() },
            bottomBar = { MainContentLambda(viewModel, 12)() },
            content = { BitmapPreviewContent(it, viewModel, bgColorState, jinModeState, insetGapState, singleGapState, charPerColumnRowState, selectedBitmap, isLoadingState, context) }
        )
    }

    /**
     * Unwraps ParameterizedType to its raw class step by step, so List<String> yields List.
     * Wildcards, type variables and generic array types throw IllegalArgumentException.
     */
    fun rawClassOf(type: Type): Class<*> {
        if (type !is Class<*>) {
            if (type !is ParameterizedType) {
                throw IllegalArgumentException("TODO")
            }
            val rawType:Type = type.rawType
            return rawClassOf(rawType)
        }
        return type
    }

    /**
     * A null event is logged as an empty message.
     */
    fun reportEvent(loc: String?, event: String?) {
        android.util.Log.d(loc, event ?: "")
    }

    /**
     * Any Throwable raised while printing the trace is caught, so calling this from a catch block
     * cannot raise a second error.
     */
    @JvmStatic
    fun logThrowable(th: Throwable) {
        try {
            val stringWriter = StringWriter()
            th.printStackTrace(PrintWriter(stringWriter))
            stringWriter.toString()
        } catch (e: Throwable) {}
    }

    /**
     * True for primitives, String, the boxed wrapper classes and Void; any other class, arrays
     * included, gives false.
     */
    fun isSimpleType(clazz: Class<*>): Boolean {
        if (clazz.isPrimitive) return true
        if (clazz == String::class.java) return true
        if (clazz == Int::class.javaObjectType) return true
        if (clazz == java.lang.Long::class.javaObjectType) return true
        if (clazz == Double::class.javaObjectType) return true
        if (clazz == Float::class.javaObjectType) return true
        if (clazz == Boolean::class.javaObjectType) return true
        if (clazz == Short::class.javaObjectType) return true
        if (clazz == Char::class.javaObjectType) return true
        if (clazz == Byte::class.javaObjectType) return true
        if (clazz == Void::class.java) return true
        return false
    }

    /**
     * Compares hues on a 360-degree wheel the shorter way round, with a tolerance of 10. For
     * example, 355 and 5 give diff 350 and distance 10, so the result is true.
     */
    fun isCloseHue(hue1: Int, hue2: Int): Boolean {
        val diff:Int = abs((hue1 - hue2).toDouble()).toInt()
        val distance:Int
        if (diff > 180) {
            distance = 360 - diff
        } else {
            distance = diff
        }
        if (distance <= 10) return true
        return false
    }

    /**
     * Zero counts as non-negative. inWholeNanoseconds on an infinite Duration gives
     * Long.MAX_VALUE, and on its negation Long.MIN_VALUE.
     */
    fun infiniteFor(value: Long):Long{
        if (value < 0L) {
            return Duration.INFINITE.unaryMinus().inWholeNanoseconds
        } else {
            return Duration.INFINITE.inWholeNanoseconds
        }
    }

    /**
     * With a null or empty traditional form, the simplified text is returned without consulting
     * AppSettings; otherwise the setting picks one.
     */
    @JvmStatic
    fun lookupValue(chinese: String, traditional: String?): String {
        var result = chinese
        if (traditional != null && traditional.length > 0) {
            return AppSettings.chineseVersion.getValue(
                chinese, traditional
            )
        }
        return result
    }

    /** The two written forms of a word (script name, tab label): the one the settings choose. */
    @JvmStatic
    fun chineseVariant(simplified: String, traditional: String?): String = lookupValue(simplified, traditional)

    /**
     * Follows the same rule as chineseVariant by delegating straight to lookupValue.
     */
    @JvmStatic
    fun shuTypeName(simplified: String, traditional: String?): String = lookupValue(simplified, traditional)

    /**
     * Null-tolerant lookupValue: an empty or null outcome becomes null, so ("", null) returns null
     * and callers need only one check.
     */
    fun lookupValueOrNull(chinese: String?, traditional: String?): String? {
        var result = chinese
        if (traditional != null && traditional.length > 0) {
            result = AppSettings.chineseVersion.getValue(
                chinese, traditional
            )
        }
        if (result == null) return null
        if (result.length == 0) {
            result = null
        }
        return result
    }
}

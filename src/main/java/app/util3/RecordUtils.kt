/*
 * Small helpers for checking characters and radixes, mapping Kotlin classes to Java ones, and
 * classifying a work so its title can be coloured. workType sorts a work into one of three
 * WorkFontInfo cases, and colorForType maps that case to a theme colour or a caller default.
 * textColor then turns an unspecified result into a fallback, so these three are used in that
 * sequence.
 */
package app.util3

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import app.theme.highlightColor
import app.ui.home.WorkFontInfo
import com.galterel.shufa.data.LanrotiaWork
import kotlin.reflect.KClass

object RecordUtils {
    @JvmStatic
    fun checkRadix(radix: Int) {
        // Outside 2..36 this throws IllegalArgumentException; 36 is ten digits plus the 26 Latin
        // letters.
        require(radix in 2..36) { "radix ${radix} was not in valid range ${2..36}" }
    }

    @JvmStatic
    fun decimalDigitValue(char: Char): Int {
        // Character.digit returns -1 for anything that is not a base-10 digit, and the require
        // turns that into IllegalArgumentException; '7' gives 7.
        val digit = Character.digit(char.code, 10)
        require(digit >= 0) { "Char $char is not a decimal digit" }
        return digit
    }

    @JvmStatic
    fun charEquals(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false
        // Comparing upper cases alone misses characters whose case mappings do not round-trip, so
        // the lowercase of each upper case is compared as a second check.
        val upperCase1 = Character.toUpperCase(char1)
        val upperCase2 = Character.toUpperCase(char2)
        return upperCase1 == upperCase2 || upperCase1.lowercaseChar() == upperCase2.lowercaseChar()
    }

    @JvmStatic
    fun workType(work: LanrotiaWork): WorkFontInfo {
        // Order matters: a work that fails isTrue() is Fake whatever its author. Only after that
        // does the fixed author name select Work, and every other work is Reference.
        return when {
            !work.isTrue() -> WorkFontInfo.Fake
            work.author == "米芾" -> WorkFontInfo.Work
            else -> WorkFontInfo.Reference
        }
    }

    @JvmStatic
    fun javaClassOf(clazz: KClass<*>): Class<*> {
        return clazz.java
    }

    @JvmStatic
    fun javaWrapperClassOf(clazz: KClass<*>): Class<*> {
        return javaClassOf(clazz).let {
            // Reference types pass through unchanged. A primitive is swapped for its boxed class,
            // so Int::class yields java.lang.Integer rather than int.
            if (!it.isPrimitive)
                it
            else
                when (it.name) {
                    "int" -> Int::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "void" -> Void::class.java
                    else -> it
                }
        }
    }

    @JvmStatic
    fun isWhitespaceChar(char: Char): Boolean {
        // Either test is enough, so a no-break space, which isSpaceChar accepts but isWhitespace
        // rejects, counts as whitespace.
        return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    @JvmStatic
    @Composable
    fun colorForType(type: WorkFontInfo, defaultColor: Color): Color {
        // Only the branch that is chosen calls its theme reader, so a Fake never reads the colour
        // scheme.
        @Composable
        fun appThemeValue1(): Color {
            return MaterialTheme.colorScheme.highlightColor
        }

        @Composable
        fun appThemeValue2(): Color {
            return MaterialTheme.colorScheme.error
        }

        return when (type) {
            // Fake keeps the caller's colour, Work gets the highlight colour and Reference gets
            // the error colour.
            WorkFontInfo.Fake -> defaultColor
            WorkFontInfo.Work -> appThemeValue1()
            WorkFontInfo.Reference -> appThemeValue2()
        }
    }

    /** The work's own title colour, unspecified for a fake; [textColor] then falls back. */
    @Composable
    fun colorForType(work: LanrotiaWork): Color = colorForType(workType(work), Color.Unspecified)

    /**
     * Color.Unspecified, which the work overload returns for a Fake, falls back to defaultColor;
     * any specified colour is kept.
     */
    fun textColor(color: Color, defaultColor: Color): Color = if (color.isSpecified) color else defaultColor
}

/*
 * Builds name-to-text maps from two raw string XML files using regular expressions. Each map is
 * parsed lazily on first use, and localizeText reads them.
 */
package app.download

import com.galterel.shufa.App as AppContext
import com.galterel.shufa.App
import com.galterel.shufa.R
import java.util.HashMap
import java.util.regex.Pattern

object StringResourceParser {

    val simplifiedMap = lazy { parseStringResources(R.raw.strings) }

    val traditionalMap = lazy { parseStringResources(R.raw.strings_tw) }

    fun parseStringResources(resId: Int): HashMap<String, String> {
        val appContext = App.appContext
        val xmlContent = FileExtractor.readRawResource(AppContext.context, resId)
        val regex = Pattern.compile("<font.*?>\"?(.*?)\"?</font>")

        // 匹配 <string name="(.*?)">\"?(.*?)\"?</string> 中的 name 和内容
        val stringResourceRegex = Regex("<string name=\"(.*?)\">\"?(.*?)\"?</string>")
        val stringResourceMap = HashMap<String, String>()
        // Without a dot-all flag, . does not match newlines, so an entry spanning lines is
        // skipped. A repeated name keeps its last value.
        stringResourceRegex.findAll(xmlContent).forEach { matchResult ->
            val nameAttr = matchResult.groupValues[1]
            var content = matchResult.groupValues[2]

            // Only the first font element's inner text is kept, e.g. <font color="red">Hi</font>
            // becomes Hi.
            if (content.contains("<font")) {
                val matcher = regex.matcher(content)
                if (matcher.find(0)) {
                    content = matcher.group(1) ?: ""
                }
            }
            stringResourceMap[nameAttr] = content
        }
        return stringResourceMap
    }
}

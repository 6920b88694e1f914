/*
 * Renders one row of a search result list: a thumbnail, a text excerpt around the search keyword,
 * and a divider. The row is clickable and dispatches code 5 with the row's image. The thumbnail
 * and the click use the image passed in, while the excerpt comes from the search state's entry at
 * the same index. The excerpt is cut to a short span around the keyword, and the keyword is
 * wrapped in red font markup. That markup is then converted to styled text.
 */
package app.ui.lanrotia

import coil.compose.AsyncImagePainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.StorageDir
import app.download.ChineseNumerals
import app.download.ComposeUtils
import app.download.PunctuationHolder
import app.theme.ThemeColors
import app.ui2.DispatchLambda
import app.util3.AppUtils
import lanrotia.search.LanrotiaImageMatch
import com.galterel.shufa.data.LanrotiaImage

class WorkListItem(
    private val index: Int,
    private val searchState: LanrotiaImageMatch,
    private val image: LanrotiaImage
) {

    @Composable
    operator fun LazyItemScope.invoke() {

        val mContext = LocalContext.current

        // Each row is 80dp tall, so the thumbnail below fills that height less the vertical
        // padding.
        Row(
            modifier = Modifier
                .height(80.dp)
                .clickable(onClick = { DispatchLambda(5, mContext ,image)() })
                .padding(horizontal = 8.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = ComposeUtils.remoteImagePainter(
                AppUtils.imageUrl(image, StorageDir.JpgCompressedThumbnail)
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(40.dp)
                    .then(
                        if (painter.state is AsyncImagePainter.State.Loading) {
                            // While the remote thumbnail is still loading, a rounded
                            // outline-coloured box shows in its place.
                            Modifier.background(
                                ThemeColors.outlineVariant.value,
                                RoundedCornerShape(3.dp)
                            )
                        } else Modifier
                    ),
                contentScale = ContentScale.FillHeight
            )
            HorizontalSpace(8.dp)
            // The text comes from searchState.images[index], so index must be valid for that list.
            val item = searchState.images[index]
            // The order sets priority: the first of these strings that contains the keyword is the
            // only one used, and null entries are skipped.
            val targetList = arrayListOf(
                item.chineseText() ?: "",
                item.text,
                item.textCht
            )
            // This stays empty when no string contains the keyword, so the row then shows no text.
            var text = ""
            for (str in targetList) {
                if(str == null || !str.contains(searchState.keyword)){
                    continue
                }
                val sb = str.trim()
                val idx = sb.indexOf(searchState.keyword)
                // Walk back from the keyword to the second non-CJK character or a sentence break
                var start = 0
                // Counts the non-CJK characters seen so far; CJK characters do not advance it.
                var inCount = 0
                var i = idx
                // If neither stop condition is met before index 0, start stays 0 and the excerpt
                // begins at the start of the text.
                while(i > -1){
                    val higher = sb[i]
                    if(ChineseNumerals.isInCjkRange(higher)){
                        i--
                        continue
                    }
                    inCount++
                    if(inCount == 2 || (PunctuationHolder.sentenceEnd.value as CharArray).contains(higher)){
                        // The stopping character itself is excluded from the excerpt. For example,
                        // if two non-CJK characters come before the keyword, start lands just
                        // after the earlier one.
                        start = i + 1
                        break
                    }
                    i--
                }
                // Let the excerpt begin at the first CJK character before the keyword
                var j = start
                // Leading non-CJK characters between start and the keyword are dropped. If there
                // are none, start stays unchanged.
                while(j < idx){
                    val cjk = sb[j]
                    if(ChineseNumerals.isInCjkRange(cjk)){
                        start = j
                        break
                    }
                    j++
                }
                // Walk forward to the second punctuation run or a sentence break
                var end = idx + searchState.keyword.length
                var outCount = 0
                // This starts as a CJK character so that a comma right after the keyword counts as
                // the start of a new run.
                var previous = '\u4e00'
                var k = idx + searchState.keyword.length
                while(k < sb.length){
                    val lower = sb[k]
                    // Consecutive comma characters count as one run, because a comma only counts
                    // when the character before it is not one. The sentence-end test is reached
                    // only for characters in the comma list.
                    if((PunctuationHolder.comma.value as List<Char>).contains(lower) && !(PunctuationHolder.comma.value as List<Char>).contains(previous)) {
                        outCount++
                        if (outCount == 2 || (PunctuationHolder.sentenceEnd.value as CharArray).contains(lower)) {
                            end = k
                            break
                        }
                    }
                    k++
                    previous = lower
                }
                // Any exception is printed and text is left as it was. The loop still breaks, so
                // later candidate strings are not tried.
                try {
                    // end + 1 turns the inclusive end into an exclusive bound, kept within the
                    // text when the keyword ends it.
                    var result = sb.substring(start, minOf(end + 1, sb.length))
                    // When the excerpt stops before the end of the text, its last character is
                    // replaced with "..." unless that character is in the semicolon list. An
                    // excerpt that reaches the end of the text is left unchanged.
                    if(end < sb.length && !(PunctuationHolder.semicolon.value as List<Char>).contains(result[result.length - 1])) {
                        result = result.take(result.length - 1) + "..."
                    }
                    // Every occurrence of the keyword in the excerpt is wrapped, not only the
                    // first one.
                    if(result.contains(searchState.keyword)){
                        result = result.replace(
                            searchState.keyword,
                            "<font color='#FF0000'>" + searchState.keyword + "</font>"
                        )
                    }
                    text = result

                }catch (e: Exception){
                    e.printStackTrace()
                }
                // Stops after the first string that contains the keyword, whether or not its
                // excerpt was built.
                break
            }
            // The font markup becomes colour styling in the AnnotatedString, which Text then
            // ellipsizes if it overflows.
            val annotatedString = ComposeUtils.htmlToAnnotatedString(15.sp, text)
            Text(
                text = annotatedString,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
            )
        }
        // The divider is drawn between rows only, so none follows the last result.
        if(index != searchState.images.lastIndex) {
            ComposeUtils.ThinDivider(10.dp)
        }
    }
}

/*
 * Renders calligraphy single-character cards for a list, a full-size detail overlay, and a
 * clickable banner that opens the VIP screen for locked singles. drawSingleItem builds a
 * fixed-width column with an optional mode-dependent subtitle, a clickable thumbnail, and a
 * caption whose text also depends on the search mode. Subtitle and caption colors come from
 * RecordUtils, keyed by the work type of the single's work. drawDetailOverlay stacks SingleImage,
 * an optional page counter and a bottom caption in one Box, and draws drawVipBanner above the
 * caption when the single is locked.
 */
package app.ui.home



import app.dialog.SingleImage
import app.download.openVipPage as launchVipScreen
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SearchMode
import app.lanrotia.dao.bookTitle
import app.lanrotia.dao.displayChar
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import app.lanrotia.dao.AnalyzeMode
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.theme.AppTheme
import app.ui2.MultiCaseFunction1
import app.util3.AppUtils
import app.util3.MiscUtils
import app.util3.RecordUtils
import app.download.ComposeUtils
import app.state.SharedStates
import androidx.compose.ui.geometry.Size
import com.galterel.shufa.data.LanrotiaSingle

/**
 * Holds no mutable state; cardShape and cardWidth are shared by every card drawn here.
 */
object CalligraphyCards {
    val cardShape = RoundedCornerShape(5.dp)
    val cardWidth = 80.dp

    @Composable
    fun drawSingleItem(single: LanrotiaSingle, order: SearchMode, showSubtitle: Boolean, onClick: MultiCaseFunction1) {
        // Read once so the blur radius below is decided from one value for the whole composition.
        val isLocked: Boolean = single.isLocked
        Column(modifier = Modifier
            .width(cardWidth)
            .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally) {
            if (showSubtitle) {
                // A null subtitle from the search mode skips the subtitle row, so the card is just
                // the image and caption.
                order.subtitle(single)?.let { htmlSubtitle ->
                    Text(
                        text = ComposeUtils.htmlToAnnotatedString(10.sp, htmlSubtitle),
                        fontSize = 10.sp, maxLines = 1, softWrap = false,
                        overflow = TextOverflow.Ellipsis,
                        color = RecordUtils.colorForType(RecordUtils.workType(single.workOfSingle()), MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }
            }
            // Locked singles are shown blurred.
            Image(painter = ComposeUtils.remoteImagePainter(AppUtils.singleThumbnailPath(single)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 75.dp)
                    .clickable(onClick = { onClick(single) })
                    .border(width = 0.5.dp, color = AppTheme.getDividerColor(MaterialTheme.colorScheme), shape = cardShape)
                    .padding(4.dp)
                    .blur(radius = if (isLocked) ThemeDefaults.smallSpacing else 0.dp)
                    .clipToBounds())
            // When is used as an expression without else, so these two branches must cover every
            // SearchMode value; a new mode fails to compile until it is placed here.
            Text(text = ComposeUtils.htmlToAnnotatedString(12.sp, when (order) {
                // Author and recently displayed modes caption the card with the work's name; the
                // other three show the character itself.
                SearchMode.Author, SearchMode.RECENTLY_DISPLAYED -> single.workOfSingle().chineseName()
                SearchMode.ALPHABETICAL, SearchMode.FREQUENCY, SearchMode.STROKE_COUNT -> single.displayChar
            }), fontSize = 12.sp, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis,
                color = RecordUtils.colorForType(RecordUtils.workType(single.workOfSingle()), MaterialTheme.colorScheme.onSurface).copy(alpha = 0.8f))
        }
    }

    // Single character image with page position and title overlays.
    @Composable
    fun drawDetailOverlay(single: LanrotiaSingle, index: Int, typeState: MutableState<AnalyzeMode>, pageIndex:
        Int, pageCount: Int, modifier: Size, onClickOutside: () -> Unit, onClickImage: (LanrotiaSingle) -> Unit) {
        // Fetched once and reused for the title text and its work-type color.
        val work = single.workOfSingle()
        Box(contentAlignment = Alignment.Center) {
            // Restarts the image when the analyze mode or the shared key changes.
            key(typeState.value, SharedStates.imageKey.value) {
                // The Size parameter named modifier is passed straight through, and index is
                // passed as SingleImage's mode.
                SingleImage(single, onClick = { onClickImage(single) },
                    onDismiss = onClickOutside, modifier = modifier, mode = index,
                    analyzeMode = typeState.value, layoutModifier = null)
            }
            // Page x/y overlay, shown when a page count is given.
            if (pageCount > 0) {
                // pageIndex is zero-based, so pageIndex 0 with pageCount 5 shows "1/5".
                Text(text = "${pageIndex + 1}/$pageCount", modifier = Modifier.align(Alignment.TopCenter).padding(top = 20.dp),
                    color = Color.White)
            }
            // Character title + work at the bottom (locked = VIP banner above it).
            Column(modifier = Modifier.align(Alignment.BottomCenter), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                if (single.isLocked) drawVipBanner()
                // The character is wrapped in big markup so it renders larger than the book title
                // that follows it in the same 15sp text.
                Text(text = ComposeUtils.htmlToAnnotatedString(15.sp, "<big>${single.displayChar}</big> ${work.bookTitle()}"),
                    modifier = Modifier.padding(bottom = 15.dp), color = RecordUtils.colorForType(RecordUtils.workType(work), Color.White), fontSize = 15.sp)
            }
        }
    }

    @Composable
    fun drawVipBanner() {
        // Read during composition because the click lambda runs outside composition and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        // The bottom padding sits outside the border, so it leaves a 3dp gap between the banner
        // and the caption below, and that gap is still clickable.
        Column(modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = { launchVipScreen(context) })
            .padding(bottom = 3.dp)
            .border(0.3.dp, ThemeColors.onSecondary.value, RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // MiscUtils.lookupValue is given two variants of the label and picks which one is
            // shown.
            Text(text = MiscUtils.lookupValue("开通VIP查看高清单字", "開通VIP查看高清單字"),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(vertical = 5.dp),
                color = ThemeColors.onSecondary.value, fontSize = 12.sp, style = ThemeDefaults.defaultTextStyle) }
    }
}

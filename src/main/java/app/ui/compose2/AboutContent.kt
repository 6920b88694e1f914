/*
 * Builds the About screen. AboutContent shows a fixed divider and a blank gap, then a scrolling
 * column with the launcher icon, the localized app name, a version label written into the source,
 * and the HTML introduction it is given. aboutScreenContent places it in a Scaffold, reads the
 * introduction from string resources and passes the Scaffold's inner padding through. Each markup
 * string goes through htmlToAnnotatedString with the same size that its Text uses as fontSize.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.R
import app.theme.ThemeDefaults
import app.ui.lanrotia.VerticalSpace
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.htmlToAnnotatedString
import app.download.localizeText

/**
 * 关于页面内容区域
 * 包括应用名称、版本号和说明文本
 */
@Composable
fun AboutContent(txt:String,value: PaddingValues) {
    // Only the top inset of the Scaffold padding is applied, so the content starts below the top
    // bar. fillMaxSize comes before background, so the theme colour covers the whole area and not
    // just the children.
    Column(
        modifier = Modifier
            .padding(top = value.calculateTopPadding())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The divider and the gap below it sit outside the scrolling column, so they stay in place
        // while the text scrolls.
        ThinDivider()
        // Remembered so the scroll offset survives recomposition instead of jumping back to the
        // top.
        val scrollState = rememberScrollState()
        // Takes 8% of the height left to it, for example about 64dp when 800dp remain, which
        // pushes the icon down from the divider.
        Spacer(Modifier.fillMaxHeight(0.08f))
        // fillMaxSize is applied before verticalScroll, so it sizes the visible viewport to the
        // remaining space while the content inside may grow taller and scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 应用图标
            Image(
                painter = painterResource(id = R.drawable.ic_launcher),
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop
            )

            // 应用名称
            Text(
                text = localizeText("app_name"),
                modifier = Modifier.padding(top = 5.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                letterSpacing = 1.sp
            )

            // 版本号
            Text(
                text = htmlToAnnotatedString(12.sp, "v1.28 <small>(34)</small>"),
                style = ThemeDefaults.defaultTextStyle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )

            // 间距
            VerticalSpace(45.dp)

            // 说明文字
            Text(
                text = htmlToAnnotatedString(16.sp, txt),
                style = ThemeDefaults.defaultTextStyle,
                modifier = Modifier.padding(horizontal = 15.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
            )
        }
    }
}

/** The About page: its title bar (MultiPageContent case 1) over the app's icon, name, version and introduction. */
val aboutScreenContent: @Composable () -> Unit = {
    val dispatcher = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val context = androidx.compose.ui.platform.LocalContext.current
    androidx.compose.material3.Scaffold(
        topBar = { app.ui.lanrotia.MultiPageContent(dispatcher, context, 1)() }
    ) { AboutContent(androidx.compose.ui.res.stringResource(R.string.introduction), it) }
}

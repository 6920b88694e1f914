/*
 * Draws the header of the article screen, with a back icon, the article title and an overflow menu
 * in one fixed-height row, and a thin divider beneath it. The bar reads the title, the font dialog
 * and the launch context from the WebActivity it was built with, so that activity must already
 * hold its article when the bar composes. The menu's open state is a remembered boolean. Every
 * built-in menu item clears it before doing its own work. The same flag is handed to
 * ComposeContentLambda, which composes more entries inside the menu's scope.
 */
package app.ui.compose




import androidx.compose.ui.graphics.ColorFilter
import app.ui.lanrotia.crop
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import com.galterel.shufa.ui.article.WebActivity
import com.galterel.shufa.ui.article.WebSettingActivity
import app.download.ComposeUtils
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.painterResource
import app.theme.ThemeDefaults

/**
 * Holds only the WebActivity reference, and invoke lets the instance be called like a composable
 * function.
 */
class ArticleTopBar(activity: WebActivity) {
    val activity = activity

    @Composable
    operator fun invoke() {
        // Padding is 5dp on the left and zero on the other sides, and wrapContentHeight lets the
        // column size itself to the row plus the divider.
        val modifier0 = Modifier.fillMaxWidth().padding(5.dp, 0.dp, 0.dp, 0.dp).wrapContentHeight()
        Column(modifier = modifier0, Arrangement.Top, Alignment.Start) {

            // The row height is fixed at ThemeDefaults.largeSpacing, and the back icon's
            // fillMaxHeight stretches its tap area across that full height.
            Row(modifier = Modifier.fillMaxWidth().height(ThemeDefaults.largeSpacing),
                verticalAlignment = Alignment.CenterVertically) {
                //back
                Image(painterResource(R.drawable.back_icon), null,
                    modifier = Modifier.fillMaxHeight().width(30.dp).padding(5.dp, 0.dp).clickable({
                        // Going back only finishes the activity, and nothing is saved here first.
                        activity.finish()
                    }), alignment = Alignment.CenterStart,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary)
                )
                //title
                val title = activity.article.title
                // weight(1f) gives the title all the width left after the 30dp back icon and the
                // 40dp menu icon. A long title is therefore cut to one ellipsized line instead of
                // pushing the icons out of the row.
                Text(text = title,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis, fontSize = ThemeDefaults.bodyTextSize,
                    fontWeight = ThemeDefaults.mediumFontWeight, textAlign = TextAlign.Center,
                    maxLines = 1)
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // remember keeps the flag across recompositions of this bar, and it starts
                    // again at false if the column leaves composition.
                    val expanded = remember {
                        mutableStateOf(false)
                    }

                    Image(
                        painterResource(id = R.drawable.baseline_more_vert_24),
                        null,
                        Modifier.width(40.dp).height(36.dp).clickable({
                            expanded.value = true
                        }).padding(10.dp, 0.dp)
                    )

                    // The second argument is the dismiss callback, which runs on an outside tap or
                    // a back press. It closes the menu through the same flag.
                    DropdownMenu(expanded.value, {
                        expanded.value = false
                    },
                        Modifier.crop(ThemeDefaults.smallSpacing)
                            .background(MaterialTheme.colorScheme.background)) {
                        // Each item closes the menu before it acts, so the menu does not stay open
                        // over the dialog, the new activity or the restyled screen.
                        MenuItem(R.string.settings_font, R.drawable.baseline_font_download_24) {
                            expanded.value = false
                            activity.fontDialog.showDialog = true
                        }

                        MenuItem(R.string.web_setting, R.drawable.setting_icon) {
                            expanded.value = false
                            activity.startActivity(android.content.Intent(activity, WebSettingActivity::class.java))
                        }
                        MenuItem(R.string.day_night, R.drawable.lightbulb_res) {
                            expanded.value = false
                            // The new mode is the opposite of ThemeSettings.isDark, so dark
                            // switches to MODE_LIGHT and light switches to MODE_DARK. The value
                            // that set returns is then applied with requestApply.
                            val target = if(ThemeSettings.isDark) {
                                ThemeSettings.set(MODE_LIGHT)
                            } else {
                                ThemeSettings.set(MODE_DARK)
                            }
                            target.requestApply()
                        }
                        // Open in the browser and refresh (clearing the cache).
                        ComposeContentLambda(0, activity, expanded)(this, null, null)
                    }
                }
            }
            // The divider sits inside the outer column below the row, separating the bar from the
            // page content.
            ComposeUtils.ThinDivider()
        }
    }
}

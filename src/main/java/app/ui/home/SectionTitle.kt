/*
 * Shows a section heading: the order's title plus its count in parentheses.
 */
package app.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.actions.SearchMode
import app.lanrotia.dao.AppSettings
import app.theme.themeColor
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
fun SectionTitle(order: SearchMode, viewModel: HomeViewModel, colorIndex: Int) {
    Text(
        text = AppSettings.chineseVersion.getValue(order.simplifiedTitle, order.traditionalTitle) + " (${viewModel.singlesByOrder[order]!!.size})",
        color = themeColor(colorIndex),
        fontSize = 15.sp
    )
}

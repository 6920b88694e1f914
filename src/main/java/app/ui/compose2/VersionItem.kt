/*
 * Draws one row of the version picker: the version's Chinese name, a tinted check mark when it
 * equals the shared selection, and a divider below every row but the last. A tap writes the row's
 * version into the MutableState passed in, and every row compares against that same state.
 */
package app.ui.compose2



import androidx.compose.ui.graphics.ColorFilter
import app.ui.compose2.SettingsScreens2.SettingsDivider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import com.galterel.shufa.model.ChineseVersion

/**
 * 单个版本项组件
 */
@Composable
fun LazyItemScope.VersionItem(
    versions: List<ChineseVersion>,
    selected: MutableState<ChineseVersion>,
    index: Int
) {
    // index must lie within versions; otherwise this throws IndexOutOfBoundsException.
    val version = versions[index]
    // ChineseVersion is an enum, so this comparison matches the selected entry itself.
    val isSelected = selected.value == version

    // remember(version) keeps the same click lambda across recompositions until this row's version
    // changes.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = remember(version) {
                {
                    selected.value = version
                }
            })
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = version.chinese,
            modifier = Modifier.weight(1f),
            fontSize = ThemeDefaults.bodyTextSize
        )

        if (isSelected) {
            Image(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ThemeColors.tertiary.value)
            )
        }
    }

    // 非最后一项添加分隔线
    if (index != versions.lastIndex) {
        // For three versions, rows 0 and 1 get a divider and row 2, the lastIndex, does not.
        SettingsDivider(startPadding = 15.dp)
    }
}

/*
 * Lists every ChineseVersion below a thin divider in a lazily composed column. Each row receives
 * the caller's selectedVersion state, so a tap in a row updates the caller's selection directly.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download.ComposeUtils.ThinDivider
import com.galterel.shufa.model.ChineseVersion

/**
 * 版本选择页面
 */
@Composable
fun VersionListContent(
    selectedVersion: MutableState<ChineseVersion>,
    contentPadding: PaddingValues
) {
    Column(
        modifier = Modifier
            .padding(top = contentPadding.calculateTopPadding())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ThinDivider()

        // entries keeps declaration order, so rows appear in the order the enum declares them.
        val versions = ChineseVersion.entries.toList()
        // 使用LazyColumn渲染版本列表
        LazyColumn {
            // Rows are addressed by position. VersionItem gets the whole list plus the index so it
            // can look up its version and tell whether it is last.
            items(versions.size) { index ->
                VersionItem(
                    versions = versions,
                    selected = selectedVersion,
                    index = index
                )
            }
        }
    }
}

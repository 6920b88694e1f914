package app.garranex.compose

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel

/** The 集字 tab and the entry into JiziActivity. */
object JiziComposables {
    /** The tab: title bar with the 简↔繁 menu above the input page and its history. */
    @Composable
    fun JiziScreen(viewModel: JiziPageViewModel) {
        val query = remember { viewModel.textState }
        val showMenu = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        Scaffold(
            topBar = { TitleBarContent(scope, context, showMenu, query)() },
            content = { JiziPageContent(viewModel, query)(it) }
        )
    }

    /** The play icon turned down while [expand] is set. */
    @Composable
    fun ExpandIcon(expand: Boolean, size: Dp = 24.dp) {
        Box(Modifier.size(size)) { ExpandIconContent(remember(expand) { mutableStateOf(expand) })() }
    }

    /** Opens JiziActivity with a text, or with a HistoryLog id as digits; empty text opens nothing. */
    fun openJiziWithText(context: Context, text: String) {
        if (text.isEmpty()) return
        context.startActivity(Intent(context, JiziActivity::class.java).putExtra(JiziActivity::class.simpleName, text))
    }
}

fun Context.openJiziWithText(text: String) = JiziComposables.openJiziWithText(this, text)

/*
 * Holds the Compose pieces for the Jizi screen and a way to open it. An arrow icon turns a
 * quarter-turn when rotated is true, and a page's Scaffold wires the view model's text state and a
 * local menu flag into the title bar and content builders. A Context extension opens JiziActivity
 * with the given text.
 */
package app.convert.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel
import app.download.ComposeUtils.painterResource as drawablePainter
import app.garranex.compose.JiziPageContent
import app.garranex.compose.TitleBarContent

@Composable
fun DrawRotatingIcon(
    rotated: Boolean,
    size: Dp = 12.dp,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    Icon(
        painter = drawablePainter(R.drawable.baseline_arrow_icon),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .rotate(if (rotated) 90f else 0f),
        tint = tint
    )
}

@Composable
fun ShowJiziPage(viewModel: JiziPageViewModel) {
    // remember keeps the first view model's state across recompositions; a different viewModel
    // passed later is not picked up.
    val textState = remember {
        viewModel.textState
    }

    val showMenu = remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // TitleBarContent and JiziPageContent return composable lambdas that are invoked at once, and
    // the content lambda receives the Scaffold padding.
    Scaffold(
        topBar = {
            TitleBarContent(coroutineScope, context, showMenu, textState)()
        },
        content = {
            JiziPageContent(viewModel, textState)(it)
        }
    )
}

fun Context.openJiziActivity(text: String){
    // Empty text returns early, so no activity starts.
    if(text.isEmpty()) return

    val intent = Intent(this, JiziActivity::class.java)
    // The extra's key is the activity's simple class name, so the activity must read it with that
    // same key.
    intent.putExtra(JiziActivity::class.simpleName, text)
    startActivity(intent)
}

package app.garranex.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.convert.ui.DrawRotatingIcon
import app.convert.ui.ShowJiziPage
import app.convert.ui.openJiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel

/** The 集字 tab and the entry into JiziActivity, as app/convert/ui/JiziScreens.kt draws them. */
object JiziComposables {
    @Composable
    fun JiziScreen(viewModel: JiziPageViewModel) = ShowJiziPage(viewModel)

    @Composable
    fun ExpandIcon(expand: Boolean, size: Dp = 12.dp) = DrawRotatingIcon(expand, size)

    /** Opens JiziActivity with a text, or with a HistoryLog id as digits; empty text opens nothing. */
    fun openJiziWithText(context: Context, text: String) = context.openJiziActivity(text)
}

fun Context.openJiziWithText(text: String) = openJiziActivity(text)

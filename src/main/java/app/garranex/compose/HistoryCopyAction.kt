/*
 * Turns a history log into a click callback that hands the log's id, as text, to openJiziWithText
 * on the stored context.
 */
package app.garranex.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.galterel.shufa.data.HistoryLog

/**
 * Being a () -> Unit, an instance can be passed wherever a no-argument lambda is expected.
 */
class HistoryCopyAction(
    val context: Context,
    val log: HistoryLog,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                context.openJiziWithText(log.id.toString())
            }
            else -> {
                context.openJiziWithText(log.id.toString())
            }
        }
    }
}

/** Puts [text] on the clipboard as plain text. */
fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
}

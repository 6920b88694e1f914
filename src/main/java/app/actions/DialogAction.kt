/*
 * Turns an integer code into one of several UI actions and can be used wherever a (Any?) -> Any?
 * callback is expected. Codes 0 and 1 open the VIP page and then hide the dialog state they
 * receive. Codes 2 and 3 open the app market for a fixed package. Codes 4 to 6, and any other
 * code, start SettingsActivity with a holder entry as an extra.
 */
package app.actions

import android.content.Context
import android.content.Intent
import app.download.lastToast
import app.download.openAppMarket
import app.download.openVipPage
import app.ui.compose2.ChineseVersionDetectorHolder
import com.galterel.shufa.ui.dashboard.SettingsActivity

/**
 * Handler shared by several dialogs and settings entries; [action] selects which one runs.
 */
internal class DialogAction(
    private val context: Context,
    private val action: Int
) : (Any?) -> Any? {
    @Suppress("SameReturnValue")
    override fun invoke(arg: Any?): Any? {
        when (action) {
            0 -> {
                // This cast throws a ClassCastException unless the callback is invoked with the
                // dialog's own ConfirmDialogState as its argument.
                val dialogState = arg as ConfirmDialogState
                openVipPage(context)
                dialogState.hide()
            }

            1 -> {
                val dialogState = arg as ConfirmDialogState
                openVipPage(context)
                dialogState.hide()
            }

            2 -> {
                lastToast
                openAppMarket(context, "com.example.app")
            }

            // Unlike code 2, which ignores its argument, this code expects a ConfirmDialogState
            // and hides it before opening the market.
            3 -> {
                val dialogState = arg as ConfirmDialogState
                dialogState.hide()
                lastToast
                openAppMarket(context, "com.example.app")
            }

            4 -> {
                val intent = Intent(context, SettingsActivity::class.java)
                // The extra's key is the holder's simple class name and its value is the entry's
                // toString. Codes 4 to 6 and the fallback differ only in which entry they send.
                intent.putExtra(
                    ChineseVersionDetectorHolder::class.simpleName,
                    ChineseVersionDetectorHolder.Language.toString()
                )
                context.startActivity(intent)
            }

            5 -> {
                val intent = Intent(context, SettingsActivity::class.java)
                intent.putExtra(
                    ChineseVersionDetectorHolder::class.simpleName,
                    ChineseVersionDetectorHolder.SingleRotate.toString()
                )
                context.startActivity(intent)
            }

            6 -> {
                val intent = Intent(context, SettingsActivity::class.java)
                intent.putExtra(
                    ChineseVersionDetectorHolder::class.simpleName,
                    ChineseVersionDetectorHolder.Lanrotia.toString()
                )
                context.startActivity(intent)
            }

            else -> run {
                // Any code not listed above, such as 7 or a negative number, ends up here and
                // sends Jizi.
                val intent = Intent(context, SettingsActivity::class.java)
                intent.putExtra(
                    ChineseVersionDetectorHolder::class.simpleName,
                    ChineseVersionDetectorHolder.Jizi.toString()
                )
                context.startActivity(intent)
            }
        }
        // The callback returns Unit whichever branch ran.
        return Unit
    }
}

/*
 * Holds the text, labels, alignment and callbacks of one confirm dialog, plus a Compose visibility
 * flag. show overwrites all nine content fields and then sets visible to true, while hide only
 * clears the flag. The VIP helpers build a prompt and pass it to show, with OK routed to
 * DialogAction 0 or 1, which open the VIP page and hide the state passed to them. The companion
 * show lets Java callers pick defaults with a bitmask.
 */
package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import app.ui2.RouteActionLambda as LambdaSupplier
import app.download.isHtmlContent
import app.download.localizeText
import app.lanrotia.dao.FilterCountKey
import app.util3.MiscUtils.lookupValue
import com.galterel.shufa.data.LanrotiaWork

class ConfirmDialogState {
    /**
     * Only this field is observable state, so it is the one Compose readers react to; the plain
     * vars are picked up when it changes.
     */
    val visible: MutableState<Boolean> = mutableStateOf(false)
    var title: String = ""
    var message: String? = null
    var okTitle: String = ""
    var cancelTitle: String?
    var messageAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    var onDismiss: (() -> Any?)? = null
    var onOk: (Any?) -> Any? = LambdaSupplier(6)
    var onCancel: (Any?) -> Any? = LambdaSupplier(7)
    var cancelable: Boolean = false

    init {
        // cancelTitle has no initializer, so the init block sets it to null, the same value show
        // gives by default.
        cancelTitle = null
    }

    @JvmOverloads
    fun show(
        message: String?,
        title: String = localizeText("info"),
        cancelTitle: String? = null,
        okTitle: String = localizeText("ok"),
        messageAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        onDismiss: (() -> Any?)? = null,
        cancelable: Boolean = false,
        onCancel: (Any?) -> Any? = LambdaSupplier(8),
        onOk: (Any?) -> Any? = LambdaSupplier(9)
    ) {
        this.title = title
        this.message = message
        this.okTitle = okTitle
        this.cancelTitle = cancelTitle
        this.onOk = onOk
        this.onDismiss = onDismiss
        this.onCancel = onCancel
        // A given message decides this flag; the argument only applies without one.
        this.cancelable = if (message != null) isHtmlContent(message) else cancelable
        this.messageAlignment = messageAlignment
        // This is written last so that every content field already holds the new values when
        // observers see the flag turn true.
        visible.value = true
    }

    fun hide() {
        // Only the flag is cleared; the title, message and callbacks keep their values until the
        // next show.
        visible.value = false
    }

    /**
     * The two labels fill cancelTitle and okTitle by position. Because msg is non-null, cancelable
     * comes from isHtmlContent(msg) and not from a default.
     */
    fun showVipRequired(context: Context, msg: String) {
        show(
            msg,
            "VIP功能",
            localizeText("cancel"),
            localizeText("buy_vip"),
            onOk = DialogAction(context, 0)
        )
    }

    /** The prompt when today's free uses of the feature titled [feature] are used up; OK opens the VIP page. */
    fun showMessageDialog(context: Context, feature: String) =
        showVipRequired(context, lookupValue("今日${feature}的免费次数已用完，开通VIP后不限次数", "今日${feature}的免費次數已用完，開通VIP後不限次數"))

    /** The same prompt for the feature counted under [key], a FilterCountKey name. */
    fun openSetting(context: Context, key: String) = showVipRequired(context, FilterCountKey.valueOf(key).limitMessage)

    fun showVipWorkPrompt(context: Context, work: LanrotiaWork) {
        // The result is the work's folder name in brackets followed by the prompt that lookupValue
        // picks; the empty-string pieces add nothing.
        val msg = "" + "" + '【' + work.chineseFolder() + '】' + "" + "" + lookupValue("" + "" + "为VIP碑帖，是否开通VIP继续？", "" + "" + "為VIP碑帖，是否開通VIP繼續？") + "" + ""
        show(
            msg,
            "VIP碑帖",
            localizeText("cancel"),
            localizeText("buy_vip"),
            onOk = DialogAction(context, 1)
        )
    }

    companion object {
        /** The form Java callers use: bit i of [mask] set gives parameter i (0 = message) its default. */
        @JvmStatic
        fun show(
            state: ConfirmDialogState, message: String?, title: String?, cancelTitle: String?, okTitle: String?,
            align: Alignment.Horizontal?, onDismiss: (() -> Any?)?, cancelable: Boolean,
            onCancel: ((Any?) -> Any?)?, onOk: ((Any?) -> Any?)?, mask: Int
        ) {
            // For example, mask 6 (binary 110) sets bits 1 and 2, so the title becomes
            // localizeText("info") and cancelTitle becomes null. Bit 0 is never tested, so message
            // is always passed through unchanged.
            fun default(i: Int) = mask and (1 shl i) != 0
            // When a parameter's bit is clear, its value is unwrapped with !!. A null title,
            // okTitle, align, onCancel or onOk without its bit set therefore throws a
            // NullPointerException. Setting bit 6 forces cancelable to false.
            state.show(
                message, if (default(1)) localizeText("info") else title!!, if (default(2)) null else cancelTitle,
                if (default(3)) localizeText("ok") else okTitle!!, if (default(4)) Alignment.CenterHorizontally else align!!,
                if (default(5)) null else onDismiss, !default(6) && cancelable,
                if (default(7)) LambdaSupplier(8) else onCancel!!, if (default(8)) LambdaSupplier(9) else onOk!!
            )
        }
    }
}

/*
 * Shows the feedback screen and sends what the user typed. Content draws FeedbackScreenLambda
 * inside AppTheme. submitFeedback reads the typed feedback and contact from FeedbackViewModel,
 * checks them and builds a JSON payload. That payload goes to postFeedback, which reveals the
 * contact field and runs submitFeedbackCoroutine on the main thread inside the activity's
 * lifecycle scope. The three contact maps share the same four localized keys, so a label found in
 * one map finds its icon and colour in the others.
 */
package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSONObject
import com.galterel.shufa.R
import com.galterel.shufa.view.BaseComposeActivity
import app.ui.compose2.submitFeedbackCoroutine
import app.ui.compose2.FeedbackScreenLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download.localizeText
import net.NetUtils
import text.ChineseText
import app.theme.AppTheme
import app.theme.ThemeColors

class FeedbackActivity : BaseComposeActivity() {
    @Composable
    override fun Content() {
        AppTheme {
            FeedbackScreenLambda(this, 1)(currentComposer, 0)
        }
    }

    val viewModel by ViewModelLazy(
        viewModelClass = FeedbackViewModel::class,
        storeProducer = ::viewModelStore,
        factoryProducer = ::defaultViewModelProviderFactory,
        extrasProducer = ::defaultViewModelCreationExtras
    )

    /**
     * This map keeps insertion order, so iterating it yields WeChat, QQ group, phone and mail in
     * that order; the two hash maps below have no defined order and are matched to it by key.
     */
    val contactLabels = linkedMapOf(
        localizeText("weixin") to localizeText("sf_wechat"),
        localizeText("qq_group") to localizeText("qq_group_number"),
        localizeText("cellphone") to localizeText("phone_number"),
        localizeText("mailbox") to localizeText("mail_address")
    )

    val contactIcons = hashMapOf(
        localizeText("weixin") to R.drawable.ic_weixin,
        localizeText("qq_group") to R.drawable.ic_qq,
        localizeText("cellphone") to R.drawable.ic_phone,
        localizeText("mailbox") to R.drawable.ic_mailbox
    )

    /**
     * The ThemeColors values are read once when the activity is built, so a later theme change
     * does not reach these colours.
     */
    val contactColors = hashMapOf(
        localizeText("weixin") to Color.Black,
        localizeText("qq_group") to Color(0xFF23A0F0),
        localizeText("cellphone") to ThemeColors.secondary.value,
        localizeText("mailbox") to ThemeColors.tertiary.value
    )

    fun postFeedback(content: String) {
        viewModel.isContactHidden.value = false
        // The send is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch(Dispatchers.Main, block = { submitFeedbackCoroutine(this@FeedbackActivity, content) })
    }

    companion object {
        @JvmStatic
        fun submitFeedback(activity: FeedbackActivity) {
            // Both flags are cleared before any check, so rejected input still leaves
            // submitEnabled true.
            activity.viewModel.isSubmitting.value = false
            activity.viewModel.isSent.value = false
            val feedback = activity.viewModel.feedbackText.value
            val contact = activity.viewModel.contactText.value
            if (feedback.isEmpty()) {
                activity.viewModel.snackbarState.show(localizeText("please_input_feedback_contents"))
            } else if (!ChineseText.containsChinese(feedback)) {
                activity.viewModel.snackbarState.show(localizeText("kanwu_chinese_not_found"))
            } else {
                val json = JSONObject(0)
                json.put("feedback", feedback)
                json.put("contact", contact)
                json.put("ip", NetUtils.localIpAddress())
                // Empty contact does not post directly; sending is left to the dialog's
                // "no reply" button, which holds the built json.
                if (contact.isEmpty()) {
                    activity.viewModel.snackbarState.show(
                        localizeText("feedback_no_contact_info"),
                        localizeText("info"),
                        localizeText("feedback_no_replay"),
                        localizeText("back_to_fill"),
                        onCancel = { activity.postFeedback(json.toString()) }
                    )
                } else {
                    activity.postFeedback(json.toString())
                }
            }
        }
    }
}

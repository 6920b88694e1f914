/*
 * Holds remotely supplied app settings, such as update details, a broadcast message and watermark,
 * ad, login and storage flags, and turns them into dialogs. hasUpdate and hasMessage compare the
 * built-in version code 34 with the config's values. The two dialog methods take a context and a
 * shared ConfirmDialogState. getUpdateMessage builds the HTML text for updates. In the APK
 * download case, the update dialog reads both its text and its URL from AppSettings.azureConfig
 * rather than from this instance.
 */
package com.galterel.shufa.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.ui.Alignment
import app.actions.ConfirmDialogState
import app.lanrotia.dao.AppSettings
import app.cache.clear.ActionDispatcher
import app.download.localizeText
import app.ui2.MultiCaseFunction1
import app.util3.MiscUtils

@Keep
class AzureConfig {
    /**
     * The lowest version code that sees the message; with the default 0, every build passes that
     * check in hasMessage.
     */
    var messageMinVersionCode = 0

    /**
     * Null means no newest version is known, and hasUpdate then returns false.
     */
    var androidNewestCode: Int? = null
    var androidNewest: String? = null
    var androidUpdate: String? = null
    var useApk: Boolean = false
    var apk: String? = null
    var apkUrl: String? = null
    var message: String? = null
    var messageUrl: String? = null
    var singleWatermark: Boolean = false
    var imageWatermark: Boolean = true
    var puzzleWatermark: Boolean = false
    var showAdAndroid: Boolean = true
    var showAllVipLanrotiaImages: Boolean = false
    var useAzureHttpSmsApi: Boolean = false
    var loginExpiredDays: Int = 90
    var showGalterelDay: Int = 7
    var showGalterelAppCard: Boolean = true
    var useAliyunOss: Boolean = false
    var failAutoAliyunOss: Boolean = false

    fun getUpdateMessage(): String {
        // Example: androidNewest "2.1" and androidUpdate "fixes" give a bold localized heading
        // ending in ": 2.1", then <br />, then "fixes". A null version shows "未知" and a null
        // update text adds nothing.
        return StringBuilder()
            .append(
                "<b>${MiscUtils.lookupValue("发现新版本", "發現新版本")}: ${androidNewest ?: "未知"}</b><br />"
            )
            .append(androidUpdate ?: "")
            .toString()
    }

    // 34 为当前应用版本号
    fun hasMessage(): Boolean {
        // Both text and URL must be non-empty; a messageMinVersionCode of 35 makes this false, and
        // 34 or less keeps it true.
        return !TextUtils.isEmpty(message) && !TextUtils.isEmpty(messageUrl) && 34 >= messageMinVersionCode
    }

    /**
     * Example: 35 gives true, 34 or lower gives false, and null gives false.
     */
    fun hasUpdate() = androidNewestCode?.let { androidNewestCode -> 34 < androidNewestCode } ?: false

    fun showMessageDialog(context: Context, appDialogData: ConfirmDialogState) {
        // The confirm label is a fixed literal, while the title and cancel text go through
        // localizeText.
        appDialogData.show(message, localizeText("info"), localizeText("cancel"), "好", onOk = {
            if (!TextUtils.isEmpty(messageUrl)) {
                // Parse or launch failures, such as no activity able to handle the URL, are
                // swallowed so the dialog still hides.
                try {
                    val uri = Uri.parse(messageUrl)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (_: Exception) {
                }
            }
            appDialogData.hide()
        })
    }

    /** The message dialog's confirm: opens messageUrl when it can, then hides the dialog. */
    fun onMessageConfirm(context: Context, appDialogData: ConfirmDialogState) {
        // Runs the same steps as the onOk lambda in showMessageDialog, so it can be wired as a
        // separate handler.
        try {
            if (!TextUtils.isEmpty(messageUrl)) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(messageUrl)))
        } catch (_: Exception) {
        }
        appDialogData.hide()
    }

    fun showUpdateDialog(context: Context, appDialogData: ConfirmDialogState) {
        // Built from this instance; it is the fallback text in the APK branch and the text in both
        // app-store branches.
        val updateMessage = getUpdateMessage()
        if (useApk) {
            // Takes apkUrl from the global AppSettings.azureConfig, not from this instance's
            // field; if that is null or empty, the store branch is used.
            val apkUrl = AppSettings.azureConfig?.apkUrl ?: ""
            if (apkUrl.isNotEmpty()) {
                // Download branch: the text also comes from the global config's update message
                // first.
                appDialogData.show(
                    AppSettings.azureConfig?.getUpdateMessage() ?: updateMessage,
                    localizeText("app_update"),
                    localizeText("cancel"),
                    localizeText("download_update_app"),
                    messageAlignment = Alignment.Start,
                    onOk = ActionDispatcher(context, apkUrl, appDialogData, 0)
                )
            } else {
                // With useApk set but no usable URL, this shows the same app-store dialog as the
                // non-APK branch below.
                appDialogData.show(
                    updateMessage,
                    localizeText("app_update"),
                    localizeText("cancel"),
                    localizeText("update_by_app_store"),
                    messageAlignment = Alignment.Start,
                    onOk = MultiCaseFunction1(2, context, appDialogData)
                )
            }
        } else {
            appDialogData.show(
                updateMessage,
                localizeText("app_update"),
                localizeText("cancel"),
                localizeText("update_by_app_store"),
                messageAlignment = Alignment.Start,
                onOk = MultiCaseFunction1(2, context, appDialogData)
            )
        }
    }
}

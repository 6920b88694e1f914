/*
 * Hosts the puzzle screen and hands image saving to the storage-permission flow of its base class.
 * Characters chosen elsewhere arrive through the static pendingItems field and are moved into the
 * ViewModel once, before super.onCreate. The ViewModel's callbacks are pointed back at this
 * activity, so a save request goes to requestStoragePermission. performSave then writes the bitmap
 * when granted, or offers the app's settings page when refused.
 */
package com.galterel.shufa.ui.tool

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.actions.ConfirmDialogState
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PhotoSaver
import app.download.localizeText
import app.garranex.compose.JiziSearchState
import app.theme.AppTheme
import app.util3.MiscUtils.PuzzleScreen
import com.galterel.shufa.view.BasePermissionActivity

class PuzzleActivity : BasePermissionActivity() {

    /**
     * Scoped to the activity through viewModels(), so items and dialog states outlive
     * configuration changes.
     */
    val viewModel: PuzzleViewModel by viewModels()

    companion object {
        // @JvmField exposes this as a plain static field to Java callers.
        @JvmField
        var pendingItems: List<JiziSearchState>? = null
    }

    @Composable
    fun Content() {
        AppTheme {
            PuzzleScreen(viewModel)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 将外部传入的待拼图项转换后加入列表
        if (pendingItems != null) {
            // Only singlePath is copied, into url; char, id and thumbnailUrl keep their defaults,
            // so three search states become three url-only items.
            viewModel.items.addAll(pendingItems!!.map { PuzzleItem().apply { url = it.singlePath } })
            // Clearing makes the hand-off one-shot, so a recreated activity does not append the
            // same items again to the surviving ViewModel.
            pendingItems = null
        }
        super.onCreate(savedInstanceState)
        setContent { Content() }
        // Reassigned on every onCreate so the callbacks refer to the current activity instance
        // rather than a destroyed one.
        viewModel.permissionCallback = { finish() }
        viewModel.saveImageCallback = ::requestStoragePermission
    }

    /**
     * Null when no bitmap has been selected yet.
     */
    override fun getPendingTarget(): Any? = viewModel.selectedBitmap.value

    override fun buildRationaleDialog(): ConfirmDialogState = viewModel.dialogState

    override fun performSave(target: Any?, granted: Boolean) {
        if (granted) {
            // The target is cast to Bitmap, so any other type throws; the name is the current
            // epoch millis plus ".jpg", and watermarking is off when azureConfig is null.
            PhotoSaver.saveBitmap(
                target as Bitmap,
                System.currentTimeMillis().toString() + ".jpg",
                viewModel.dialogState,
                null,
                AppSettings.azureConfig?.puzzleWatermark ?: false
            )
        } else {
            // When permission is refused, the dialog's OK opens the system details page for this
            // package.
            viewModel.dialogState.show(
                message = localizeText("need_storage_permission"),
                cancelTitle = localizeText("cancel"),
                okTitle = localizeText("goto_settings"),
                onOk = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            )
        }
    }
}

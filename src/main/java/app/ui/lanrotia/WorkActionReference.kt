/*
 * Runs one of several activity actions chosen by an integer kind, as a plain no-argument callback.
 * The receiver is stored untyped and cast inside each branch, so kind and receiver type must match
 * or the cast throws. Actions cover storage permission, the gallery picker, a VIP-gated download
 * flow, the work intro and payment for a VIP package.
 */
package app.ui.lanrotia

import android.content.Intent
import android.provider.MediaStore
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.VipStore
import app.download.ImageDownloader
import app.ui.compose2.isWorkVisible
import app.download.LazyFactory
import app.download.localizeText
import app.util3.MiscUtils.lookupValue
import app.util.JsonCodec
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.dashboard.PayActivity
import com.galterel.shufa.ui.dashboard.VipActivity

class WorkActionReference(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    // kind selects which bound activity action this reference runs
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 need a SingleAnalyzeActivity; the gallery result comes back to that
            // activity under its own requestCodeGallery.
            0 -> (receiver as SingleAnalyzeActivity).requestStoragePermission(null)
            1 -> {
                receiver as SingleAnalyzeActivity
                val intent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                }
                receiver.startActivityForResult(intent, receiver.requestCodeGallery)
            }
            2 -> {
                receiver as WorkActivity
                when {
                    // The VIP check runs first, so a non-VIP user always gets the feature prompt;
                    // the work-visibility prompt is reached only by VIP users.
                    !UserSession.isVipUser -> {
                        val function = lookupValue("碑帖图片下载", "碑帖圖片下載")
                        receiver.viewModel.dialogState.showVipRequired(
                            receiver,
                            lookupValue(function + "为VIP功能，是否开通VIP继续？", function + "為VIP功能，是否開通VIP繼續？")
                        )
                    }
                    !receiver.work.isWorkVisible() -> {
                        receiver.viewModel.dialogState.showVipRequired(
                            receiver,
                            lookupValue("当前碑帖为VIP碑帖，不支持下载，是否开通VIP继续？", "當前碑帖為VIP碑帖，不支持下載，是否開通VIP繼續？")
                        )
                    }
                    else -> {
                        val work = receiver.viewModel.getItem(receiver.viewModel.currentIndex.intValue)
                        val downloader = ImageDownloader.lazyInstance
                        // If the current item's image file is absent from the storage directory,
                        // only a loading message is shown; the permission request follows only
                        // once that file exists.
                        if (!LazyFactory.imageFile(work.image, receiver.getStorageDir()).exists()) {
                            receiver.viewModel.dialogState.show(localizeText("photo_loading"))
                        } else {
                            receiver.requestStoragePermission(null)
                        }
                    }
                }
            }
            3 -> (receiver as WorkActivity).let { receiver.openWorkIntro(receiver.work) }
            else -> {
                // Every kind other than 0 to 3 lands here and requires a VipActivity.
                receiver as VipActivity
                // The loaded package list must be non-null and the selected index inside it, or
                // this throws; the chosen package goes to PayActivity as JSON under the class's
                // simple name.
                val vipPackage = (VipStore.getOrz().value!! as List<VipPackage>)[receiver.viewModel.selection.intValue]
                val intent = Intent(receiver, PayActivity::class.java)
                intent.putExtra(VipPackage::class.simpleName, JsonCodec.toJsonString(vipPackage))
                receiver.startActivity(intent)
            }
        }
    }
}

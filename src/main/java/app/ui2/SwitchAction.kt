/*
 * Runs one of many small actions chosen by kind, first casting target to the type that kind
 * expects. Some kinds run a side effect and return Unit, and others return a value they read or
 * build. CrashHandler uses kind 0 on a worker thread. The other kinds press back on an activity,
 * show a dialog, invoke a stored callback, read a size or index, or run a coil decoder to
 * completion. A target of the wrong type for its kind fails with ClassCastException.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.foundation.lazy.LazyListState
import androidx.exifinterface.media.ExifInterface
import coil.compose.AsyncImagePainter
import coil.drawable.MovieDrawable
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.dashboard.RecommendActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.ui.tool.PuzzleActivity
import com.galterel.shufa.verify.FindbackViewModel
import com.galterel.shufa.verify.PhoneViewModel
import app.lanrotia.dao.CrashLogStore
import app.download.localizeText as resourceString
import app.util3.AppUtils2.createCharSingle
import app.util3.MiscUtils.lookupValue
import com.galterel.shufa.App as AppContext
import app.ui.compose.ArticleActionLambda
import app.ui.home.ListOwner
import app.garranex.compose.JiziSearchState
import app.ui.lanrotia.ViewModelUpdateAction
import app.ui.lanrotia.BackPressAction
import app.ui.lanrotia.ActivityCallback
import coil.decode.BitmapFactoryDecoder
import coil.decode.GifDecoder
import kotlinx.coroutines.runBlocking
import app.dialog.AutoRotateListener
import kotlin.math.roundToInt

class SwitchAction(val target: Any, val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Kinds 6 and 7 return an Int, kind 1 returns the new listener, kind 9 returns the built
        // value, kind 11 returns the painter state, and kinds 14 and 15 return the decode result.
        return when (kind) {
            0 -> {
                val exception = target as Throwable
                try {
                    // Only Exception subclasses are caught here, so an Error thrown by the save
                    // still leaves this thread.
                    CrashLogStore.saveCrashLog(resourceString("app_name"), exception)
                } catch (e: Exception) {
                    // Errors while saving the crash log are ignored.
                }
                Unit
            }
            1 -> {
                val activity = target as AllSingleActivity
                // The listener is built with an ActivityCallback of kind 2 for the same activity
                // and is returned as the result.
                AutoRotateListener(activity, ActivityCallback(activity, 2))
            }
            2 -> {
                (target as ViewModelUpdateAction).invoke()
                Unit
            }
            3 -> {
                val activity2 = target as CollectionActivity
                activity2.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            4 -> {
                val sendActivity = target as RecommendActivity
                sendActivity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            5 -> run {
                val vipActivity1 = target as VipActivity
                // The title and the body are each given to lookupValue as two text variants, and
                // the dialog is shown with false as its last argument.
                val title = lookupValue("VIP会员权益", "VIP會員權益")
                val desc = lookupValue("1. 更多汉字同时搜索和集字 <br />\n2. 同时多个过滤器 <br />\n3. 所有碑帖下载，且无水印 <br />\n4. 无广告 <br />\n5. 示例工坊所有App，目前有欧阳询、王羲之、米芾、颜真卿App，手机和Google帐号通用VIP", "1. 更多漢字同時搜索和集字 <br />\n2. 同時多個過濾器 <br />\n3. 所有碑帖下載，且無水印 <br />\n4. 無廣告 <br />\n5. 示例工坊所有App，目前有歐陽詢、王羲之、米芾、顏真卿App，手機和Google帳號通用VIP")
                AppContext.showMessageDialog(vipActivity1, title, desc, false)
                Unit
            }
            6 -> run {
                val content = target as List<*>
                // Returns the element count, for example 3 for a three-element list; the list
                // itself is not modified.
                content.size
            }
            7 -> run {
                val state2 = target as LazyListState
                state2.firstVisibleItemIndex
            }
            8 -> run {
                (target as ArticleActionLambda).invoke()
                Unit
            }
            9 -> run {
                val state3 = target as JiziSearchState
                // Builds the result from the search state's key and returns it unchanged.
                val charSingle = createCharSingle(state3.key)
                charSingle
            }
            10 -> run {
                val puzzleMaker = target as PuzzleActivity
                puzzleMaker.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            11 -> (target as AsyncImagePainter).state
            12 -> {
                val viewModel = target as FindbackViewModel
                viewModel.resultCallback()
                Unit
            }
            13 -> {
                val viewModel2 = target as PhoneViewModel
                viewModel2.resultCallback()
                Unit
            }
            // Kinds 14 and 15 are the decode steps of coil's BitmapFactoryDecoder and GifDecoder:
            // the library decodes, and the result holds the drawable and whether it was sampled.
            14 -> runBlocking { (target as BitmapFactoryDecoder).decode() }
            // runBlocking holds the calling thread until decode returns, and it rethrows any
            // failure from the decode.
            15 -> runBlocking { (target as GifDecoder).decode() }
            16 -> {
                val onValueChange = target as (String) -> Any?
                onValueChange("")
                Unit
            }
            17 -> {
                val listOwnerLambda = target as ListOwner
                listOwnerLambda.invoke()
                Unit
            }
            18 -> {
                val pressAction = target as BackPressAction
                pressAction.invoke()
                Unit
            }
            else -> run {
                (target as DismissSplashOnClick).onClick(null)
                Unit
            }
        }
    }
}

/*
 * One callable object that runs one of twenty-six small UI actions, chosen by the integer kind. It
 * casts first and second to the types that the chosen action needs. Callers build it with a kind
 * and two arguments and hand it over wherever a no-argument callback is expected;
 * SplashComposable, for example, passes kind 0 with the activity and its consent state. Kind 21
 * returns the selected search state, and the fallback branch returns a decoded drawable. If the
 * arguments do not match the types the kind expects, the casts throw ClassCastException.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import lanrotia.LanrotiaNavigator
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.CollectionItem
import app.lanrotia.dao.CollectionType
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JfConvertViewModel
import com.galterel.shufa.ui.tool.JiziPageViewModel
import com.galterel.shufa.util.AppRecommendItem
import com.galterel.shufa.verify.FindbackActivity
import com.galterel.shufa.verify.PhoneViewModel
import app.download.localizeText
import app.download.openAppMarket
import app.download.setVisibleOrGone
import app.download.showCenterToast
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginMode
import app.util3.MiscUtils.lookupValue
import app.util3.AppUtils2.singletonList2
import app.ui.compose2.DashboardItem
import items.HomeItemHolder
import app.garranex.compose.JiziSearchState
import app.garranex.compose.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import coil.decode.ImageDecoderDecoder
import lanrotia.search.LanrotiaOrderType
import app.ui.home.openSingleActivity

/** Holds one of several small callbacks; [kind] selects which one runs against [first] and [second]. */
class DispatchLambda(
    @JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?
) : () -> Any? {

    /**
     * Kinds 0 to 25 pick an action, and any other value falls through to the image-decode branch
     * at the end. The value of the chosen branch becomes the result of invoke.
     */
    override fun invoke(): Any? = when (kind) {
        // The consent flag is saved first, then the remembered state flips, so the splash
        // composition replaces the consent dialog with the progress view.
        0 -> {
            val activity = first as SplashActivity
            val ac: MutableState<Boolean> = second as MutableState<Boolean>
            AppSettings.agreePrivacyTerms = true
            ac.value = true
            // initApp runs on the IO dispatcher inside the activity's lifecycleScope, so it is
            // cancelled if the activity is destroyed before it finishes.
            activity.lifecycleScope.launch(Dispatchers.IO) { activity.initApp() }
            Unit
        }

        1 -> {
            val scope = first as CoroutineScope
            val dState = second as DrawerState
            // DrawerState.open and close are suspend functions, so the toggle needs a coroutine;
            // it runs on Main because it drives UI state.
            scope.launch(Dispatchers.Main) {
                if (dState.isClosed) dState.open() else dState.close()
            }
            Unit
        }

        2 -> {
            val ac = first as PdfActivity
            val d = second as MutableState<Boolean>
            val u = ac.article.url.toUri()
            // If no app handles the VIEW intent, startActivity throws before the next line runs,
            // and the dialog flag stays set.
            ac.startActivity(Intent(Intent.ACTION_VIEW, u))
            d.value = false
        }

        3 -> {
            (first as (LanrotiaSingle) -> Unit)(second as LanrotiaSingle)
        }

        4 -> {
            (first as LanrotiaViewModel).let {
                // Inverts the current value and writes it to both the view model and
                // LanrotiaOrderType so the two stay equal.
                val order = !(second as State<Boolean>).value
                it.orderBySequence.value = order
                LanrotiaOrderType.orderBySequence = order
            }
        }

        5 -> {
            val c = first as Context
            val d = second as LanrotiaImage
            LanrotiaNavigator.openImage(c, d)
        }

        6 -> {
            val act = first as SingleActivity
            (second as Context).run {
                // The visibility is read again after the toggle, so the toast reports the new
                // state: a visible canvas becomes gone and the toast shows "handwriting_off".
                act.viewModel.returnScrollPosition()
                setVisibleOrGone(act.binding.canvasView, !act.binding.canvasView.isVisible)
                showCenterToast(
                    this, if (act.binding.canvasView.isVisible) localizeText("handwriting_on")
                    else localizeText("handwriting_off"), 1
                )
            }
        }

        7 -> {
            val viewModel = first as BaseDrawViewModel
            (second as Context).run {
                viewModel.onSave.invoke()
                // Only view models that are not WorkViewModel show the toast after saving.
                if (viewModel !is WorkViewModel) showCenterToast(
                    this, localizeText(
                        "handwriting_off"
                    ), 1
                )
            }
        }

        8 -> {
            (first as LanrotiaSettingsActivity).run {
                for (list in viewModel.items.value) {
                    // Each inner list must hold at least two entries; the first two are set to
                    // true, and the dialog flag is cleared afterwards.
                    list.value[0].value = true
                    list.value[1].value = true
                }
                (second as MutableState<Boolean>).value = false
            }
        }

        9 -> {
            val item = first as CollectionItem
            (second as CollectionActivity).run {
                when (item.type) {
                    // If toImage or toSingle returns null, nothing opens and nothing is reported.
                    CollectionType.Lanrotia -> item.toImage()?.let {
                        LanrotiaNavigator.openImage(this, it)
                    }

                    CollectionType.Single -> item.toSingle()?.let {
                        // The single opens with a one-element list that holds only itself.
                        openSingleActivity(it, singletonList2(it) as List<LanrotiaSingle>)
                    }
                }
            }
            Unit
        }

        10 -> {
            val item = first as DashboardItem
            item.onClick.invoke(second as Context)
        }

        11 -> {
            (first as Context).run {
                openAppMarket(this, (second as AppRecommendItem).pkg)
            }
        }

        12 -> {
            val v = first as ChineseVersion
            v.let {
                val mutableState = second as MutableState<ChineseVersion>
                // The state is written only when the chosen version differs from the current one.
                if (it != mutableState.value) {
                    mutableState.value = it
                }
            }
        }

        13 -> {
            val act = first as UserActivity
            act.run {
                val u = second as String
                // The string in second is copied as plain text with the label "user_id", and then
                // a snackbar confirms the copy.
                val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(
                    ClipData.newPlainText(
                        "user_id", u
                    )
                )
                this.showSnackbar(lookupValue("登录手机号已经复制到剪贴板！", "登錄手機號已經複製到剪貼板！"))
            }
        }

        14 -> {
            (first as Context).run {
                openAppMarket(this, (second as HomeItemHolder).packageName)
            }
        }

        15 -> {
            (first as Context).run {
                LanrotiaNavigator.openWork(this, second as LanrotiaWork)
            }
        }

        16 -> {
            (first as (String) -> Unit).invoke((second as MutableState<String>).value)
        }

        17 -> {
            (first as HomeViewModel).run {
                // second is a provider, and it is invoked here to obtain the Context used to open
                // the settings dialog.
                dialogState.openSetting(
                    (second as () -> Any?).invoke() as Context,
                    app.lanrotia.dao.FilterCountKey.SearchZiCount.key()
                )
            }
        }

        18 -> {
            val onClick = first as (LanrotiaSingle) -> Any?
            onClick.invoke(second as LanrotiaSingle)
            // The callback's result is dropped, so this kind always yields Unit.
            Unit
        }

        19 -> {
            val function: (LanrotiaSingle) -> Unit = first as (LanrotiaSingle) -> Unit
            function(second as LanrotiaSingle)
        }

        20 -> {
            val c = first as Context
            val vm = second as JfConvertViewModel
            // The view model's inputText value is copied under the label "converted", and then the
            // dialog shows the confirmation message.
            val r = vm.inputText.value
            c.getSystemService(Context.CLIPBOARD_SERVICE).let {
                (it as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "converted", r
                    )
                )
            }
            vm.dialogState.show(
                lookupValue("转换结果已经拷贝到剪贴板", "轉換結果已經拷貝到剪貼板")
            )
        }

        21 -> {
            (first as List<JiziSearchState>)[(second as MutableIntState).intValue]
        }

        22 -> {
            val vm = first as JiziPageViewModel
            val h = second as HistoryLog
            // On cancel, RouteActionLambda(25) runs; on confirm, UiDispatchLambda(h, 12) runs with
            // the history entry.
            vm.dialogState.show(
                localizeText("if_delete_history"),
                localizeText("info"),
                localizeText("cancel"),
                onCancel = RouteActionLambda(25),
                onOk = UiDispatchLambda(h, 12)
            )
        }

        23 -> {
            val dataProvider: TabItem = first as TabItem
            (second as MutableState<TabItem>).value = dataProvider
        }

        24 -> {
            val bundle = first as Context
            val vm = second as PhoneViewModel
            // The phone number is read from the view model when the click happens and is passed
            // under the extra key "Phone".
            bundle.startActivity(Intent(bundle, FindbackActivity::class.java).apply {
                putExtra("Phone", vm.phoneState.value)
            })
        }

        25 -> {
            val w = first as LoginMode
            (second as MutableState<LoginMode>).value = w
        }

        else -> {
            // The decode step of coil's ImageDecoderDecoder: the library decodes the source, and
            // whether the image was sampled goes to the flag in second.
            val result = runBlocking { (first as ImageDecoderDecoder).decode() }
            (second as kotlin.jvm.internal.Ref.BooleanRef).element = result.isSampled
            // runBlocking blocks the calling thread until decode completes, and the drawable is
            // returned as the result of invoke.
            result.drawable
        }
    }
}

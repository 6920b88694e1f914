package app.ui.pay

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose2.ActionButtonsLambda
import app.ui.compose2.VipPackageContent
import com.galterel.shufa.data.VipPackage

/** The order page: the pay title bar and the order summary of [vipPackage], whose button runs [onPay]. */
@Composable
fun PayScreen(vipPackage: VipPackage?, onPay: () -> Any?) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            ActionButtonsLambda(dispatcher, 0)(currentComposer, 0)
        },
        content = { padding -> vipPackage?.let { VipPackageContent({ onPay() }, it)(padding) } }
    )
}

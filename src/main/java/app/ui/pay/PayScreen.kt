package app.ui.pay

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.dialog.titleBar
import app.download.localizeText
import app.ui.compose2.VipPackageContent
import com.galterel.shufa.data.VipPackage

/** The order page: the pay title bar and the order summary of [vipPackage], whose button runs [onPay]. */
@Composable
fun PayScreen(vipPackage: VipPackage?, onPay: () -> Any?) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            titleBar(
                title = localizeText("pay"),
                color = MaterialTheme.colorScheme.onSurface,
                onClick = { dispatcher?.onBackPressed() }
            )
        },
        content = { padding -> vipPackage?.let { VipPackageContent({ onPay() }, it)(padding) } }
    )
}

/*
 * Payment screen that receives a VipPackage as a JSON string in its intent and shows
 * payActivityScreen inside AppTheme. parseIntent fills vipPackage, and contentState builds
 * PayActivityAction only when it is first read.
 */
package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.view.BaseComposeActivity
import app.ui.compose2.PayActivityAction
import app.util.JsonCodec
import app.actions.ConfirmDialogState
import app.theme.AppTheme

class PayActivity : BaseComposeActivity() {
    @Composable
    override fun Content() {
        AppTheme {
            payActivityScreen()
        }
    }

    override fun parseIntent() {
        // The extras must exist; the JSON string is stored under the class's simple name,
        // VipPackage.
        intent.extras!!.getString(VipPackage::class.simpleName).let { result ->
            vipPackage = JsonCodec.parseObject(VipPackage::class.java, result) as VipPackage?
        }
    }

    /**
     * Stays null until parseIntent runs.
     */
    var vipPackage: VipPackage? = null
    val snackbarState = ConfirmDialogState()
    val payClient get() = this
    val contentState = lazy(PayActivityAction(this, 0))
}

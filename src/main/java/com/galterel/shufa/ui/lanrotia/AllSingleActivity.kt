/*
 * Hosts the themed screen that lists one work's singles. onCreate resolves the work id from the
 * extras into the shared view model and starts LoadWorkImages on an IO coroutine, while an
 * AutoRotateListener is enabled on resume and disabled on stop.
 */
package com.galterel.shufa.ui.lanrotia

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import lanrotia.LoadWorkImages
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.view.BaseComposeActivity
import app.ui2.MainContentLambda
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.WorkRepository
import app.dialog.AutoRotateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.theme.AppTheme

class AllSingleActivity : BaseComposeActivity() {

    val viewModel: AllSingleViewModel by viewModels()
    private val autoRotateListener by lazy { AutoRotateListener(this) { } }

    @Composable
    override fun Content() {
        AppTheme {
            MainContentLambda(this@AllSingleActivity, 4)()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras!!
        // getInt returns 0 when the key is missing, and the !! below throws if no work has that
        // id.
        val workId = bundle.getInt(LanrotiaWork::class.simpleName)
        viewModel.work = WorkRepository.findWorkById(workId)!!
        lifecycleScope.launch(Dispatchers.IO) {
            LoadWorkImages(workId, this@AllSingleActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        autoRotateListener.enable()
        // Re-read on each resume, so a change in VIP status shows on return.
        viewModel.displayMode.value = UserSession.isVipUser
    }

    override fun onStop() {
        super.onStop()
        autoRotateListener.disable()
    }
}

package com.galterel.shufa.ui.lanrotia

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import app.actions.ConfirmDialogState
import app.dialog.imagePath
import app.lanrotia.dao.WorkRepository
import app.lanrotia.dao.workOfSingle
import app.theme.AppTheme
import app.ui.lanrotia.BitmapLoader
import app.ui.lanrotia.SaveBitmapContinuation
import app.ui.lanrotia.SingleAnalyzeContent
import app.ui.lanrotia.SingleAnalyzeLambda
import app.ui.lanrotia.WorkActionReference
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.view.BasePermissionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The single analysis: the single given by its id under the "LanrotiaSingle" extra, or an image
 * picked from the gallery, shown with every effect of analyze/ImageProcessor.
 */
class SingleAnalyzeActivity : BasePermissionActivity() {

    val viewModel: AnalyzeViewModel by viewModels()

    val requestCodeGallery = 1001

    /** The single's picture, loaded by SingleAnalyzeContent. */
    var imagePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra(LanrotiaSingle::class.simpleName, 0)
        WorkRepository.lanrotiaDao.getSingle(id)?.let { single ->
            imagePath = imagePath(single)
            viewModel.currentName = single.workOfSingle().folder
        }
        // The overflow menu's first item opens the gallery, the last saves the result.
        viewModel.primaryPoints = WorkActionReference(1, this)
        viewModel.secondaryPoints = WorkActionReference(0, this)
        setContent { SingleAnalyzeLambda(this, 2).invoke(currentComposer, 0) }
    }

    @Composable
    fun ContentPage() {
        AppTheme {
            SingleAnalyzeLambda(this, 1).invoke(currentComposer, 0)
        }
    }

    /** The screen's content under the title bar, as the composable lambda the Scaffold takes. */
    val analyzeContent: @Composable (PaddingValues) -> Unit = { SingleAnalyzeContent(this)(it) }

    /** The Scaffold of the screen: the title bar above the content. */
    @Composable
    fun AnalyzeScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
        Scaffold(topBar = topBar, content = content)
    }

    /** Confirming the open-image dialog picks another image. */
    fun onDialogConfirmed() {
        WorkActionReference(1, this)()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == requestCodeGallery && resultCode == RESULT_OK && uri != null) {
            lifecycleScope.launch(Dispatchers.IO) { BitmapLoader(this@SingleAnalyzeActivity, uri) }
        }
    }

    override fun getPendingTarget(): Any? = null

    override fun performSave(pendingTarget: Any?, force: Boolean) {
        lifecycleScope.launch(Dispatchers.IO, block = SaveBitmapContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun buildRationaleDialog(): ConfirmDialogState = viewModel.dialogState

    companion object {
        const val zero = 0
    }
}

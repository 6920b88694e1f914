/*
 * Once enabled, this back-press callback posts ExitFullscreen to the activity's view model and
 * does not close the activity.
 */
package com.galterel.shufa.ui.article

import androidx.activity.OnBackPressedCallback
import app.ui.lanrotia.FullscreenState

class PdfBackCallback(private val activity: PdfActivity) : OnBackPressedCallback(
    false
) {
    override fun handleOnBackPressed() {
        activity.viewModel.fullscreenState.postValue(
            FullscreenState.ExitFullscreen
        )
    }

}

package app.core

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/** Reports the data pack's install progress, in percent, as the fraction a progress bar shows. */
class ProgressCallback(val activity: Activity, private val progress: MutableLiveData<Float>) {
    fun updateProgress(percent: Int) {
        progress.postValue(percent / 100f)
    }

    fun onProgress(percent: Int) = updateProgress(percent)
}

/*
 * Base class for the app's view models; onCleared is final, so subclasses cannot override it.
 */
package com.galterel.shufa.model

import androidx.lifecycle.ViewModel

abstract class AppViewModel : ViewModel() {

    init {
        // 读取类名（结果未使用）
        this::class.simpleName
    }

    public final override fun onCleared() {
        super.onCleared()
        this::class.simpleName
    }
}

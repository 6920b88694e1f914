/*
 * Wraps a PuzzleActivity as a function returning its view model store for type 0, and its default
 * creation extras for any other type.
 */
package app.garranex.compose

import com.galterel.shufa.ui.tool.PuzzleActivity

class PuzzleViewModelGetter(private val activity: PuzzleActivity, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

/*
 * Wraps a PuzzleActivity as a no-argument function returning its default view model provider
 * factory.
 */
package app.garranex.compose

import com.galterel.shufa.ui.tool.PuzzleActivity

class PuzzleViewModelFactoryGetter(private val activity: PuzzleActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}

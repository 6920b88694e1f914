package app.ui.compose

import com.galterel.shufa.ui.article.PdfActivity

/**
 * Returns the PdfActivity's default ViewModelProvider factory on every invocation.
 */
class PdfViewModelFactoryProvider(private val activity: PdfActivity) : () -> Any {
    override fun invoke() : Any = activity.defaultViewModelProviderFactory
}

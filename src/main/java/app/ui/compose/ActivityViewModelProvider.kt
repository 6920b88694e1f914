/*
 * Returns the PdfActivity's ViewModelStore when ptr is 0, otherwise its default creation extras,
 * on each call.
 */
package app.ui.compose

import com.galterel.shufa.ui.article.PdfActivity

//模型数据
class ActivityViewModelProvider(private val activity: PdfActivity, private val ptr : Int) : () -> Any {
    override fun invoke() : Any {
        return when(ptr) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

/*
 * Handles two web page menu clicks, each of which first closes the menu by setting state to false.
 * ptr 0 then opens the article URL in another app through a VIEW intent. Any other ptr clears the
 * WebView cache and reloads the page.
 */
package app.ui.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.article.WebActivity

//动作适配，菜单点击处理
class WebActivityAction(private val activity : WebActivity, private val state: MutableState<Boolean>, private val ptr : Int) : () -> Unit {
    override fun invoke() : Unit = with(state) { with(activity) { when (ptr) {
        0  -> {
            value = false
            val uri = Uri.parse(article.url)
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = uri
            startActivity(intent)
        }
        else -> {
            value = false
            // Passing true also removes the cache's disk files.
            binding.webView.clearCache(true)
            binding.webView.reload()
        }
    }
    }
    }
}

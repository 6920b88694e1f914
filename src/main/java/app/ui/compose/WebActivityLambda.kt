/*
 * Runs one activity step chosen by ptr: 0 inflates and returns an ActivityWebBinding, and anything
 * else forwards a back press and returns Unit.
 */
package app.ui.compose

import com.galterel.shufa.databinding.ActivityWebBinding
import com.galterel.shufa.ui.article.WebActivity

class WebActivityLambda(private val activity: WebActivity, private val ptr: Int) : () -> Any {
    override fun invoke(): Any = with(activity) { when (ptr) {
        0 -> ActivityWebBinding.inflate(layoutInflater)
        else -> onBackPressedDispatcher.onBackPressed()
    }
    }
}

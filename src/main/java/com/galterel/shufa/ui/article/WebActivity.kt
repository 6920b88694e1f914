package com.galterel.shufa.ui.article

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import com.galterel.shufa.databinding.ActivityWebBinding
import com.galterel.shufa.util.Article
import com.galterel.shufa.view.BaseActivity
import app.ui.compose.ArticleScreenContent
import app.util.JsonCodec
import web.ArticleWebViewClient

class WebActivity : BaseActivity() {

    val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    override fun usesToolbar() = false

    lateinit var article: Article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val bundle = intent.extras!!
        val jsonString = bundle.getString(Article::class.simpleName, "")
        article = JsonCodec.parseJsonBean(Article::class.java, jsonString)

        binding.titleBar.setContent { ArticleScreenContent(this, 0) }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = false
            useWideViewPort = true
            setSupportZoom(true)
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        binding.bottomBar.setContent { ArticleScreenContent(this, 1) }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack()
                else finish()
            }
        })

        binding.webView.webViewClient = ArticleWebViewClient(this@WebActivity, 1)

        // PDFs are opened through the bundled viewer page, which needs file access
        if (article.url.endsWith(".pdf")) {
            binding.webView.settings.apply {
                domStorageEnabled = true
                loadWithOverviewMode = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = true
                allowContentAccess = true
                allowUniversalAccessFromFileURLs = true
            }
            binding.webView.loadUrl("file:///android_asset/index.html?${article.url}")
        } else {
            binding.webView.loadUrl(article.url)
        }
    }

    override fun onDestroy() {
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }
}

/*
 * Shows one article in a WebView, taking the article as JSON from the launch extras, with Compose
 * title and bottom bars and a font-size dialog that adjusts and persists the page text zoom.
 * onCreate configures the settings before loading: URLs ending in .pdf go through a bundled asset
 * page with file access enabled, and others load directly. Back walks the page history, and
 * onDestroy tears the WebView down.
 */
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.download.localizeText
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.R

class WebActivity : BaseActivity() {

    /**
     * Lazy, so the layout inflates on first use, which is setContentView in onCreate; every later
     * access shares the same views.
     */
    val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    override fun usesToolbar() = false

    /**
     * Set in onCreate from the launch extras; reading it before then throws.
     */
    lateinit var article: Article

    /** The font size dialog of the menu: a slider over the page's text zoom, kept for all pages. */
    inner class FontDialog {
        var showDialog by mutableStateOf(false)

        @Composable
        fun Content() {
            if (!showDialog) return
            // Content returns early while the dialog is hidden, so this remembered value is
            // dropped on close and re-read from the WebView each time the dialog opens.
            var zoom by remember { mutableStateOf(binding.webView.settings.textZoom.toFloat()) }
            AlertDialog(
                onDismissRequest = { showDialog = false },
                confirmButton = { TextButton({ showDialog = false }) { Text(localizeText("ok")) } },
                title = { Text(stringResource(R.string.settings_font)) },
                text = {
                    Slider(zoom, {
                        // Each slider move updates the thumb, applies to the live page and saves
                        // the setting; the float is truncated, so 137.8 becomes 137 percent.
                        zoom = it
                        binding.webView.settings.textZoom = it.toInt()
                        AppSettings.putInt2(TEXT_ZOOM, it.toInt())
                    }, valueRange = 50f..200f)
                }
            )
        }
    }

    val fontDialog = FontDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both the extras and the JSON under the Article class's qualified name are expected;
        // missing extras throw here.
        val bundle = intent.extras!!
        val jsonString = bundle.getString(Article::class.qualifiedName, "")
        article = JsonCodec.parseObject(Article::class.java, jsonString) as Article

        binding.titleBar.setContent {
            ArticleScreenContent(this, 0).invoke(currentComposer, 0)
            fontDialog.Content()
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = false
            useWideViewPort = true
            setSupportZoom(true)
            domStorageEnabled = true
            // Cached resources are used even when expired, and the network only when nothing is
            // cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // Starts at the saved zoom, or 100 percent if none has been stored.
            textZoom = AppSettings.getInt2(TEXT_ZOOM, 100)
        }
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        binding.bottomBar.setContent { ArticleScreenContent(this, 1).invoke(currentComposer, 0) }

        // Back moves to the previous page in the WebView history and closes the activity only when
        // there is no earlier page.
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
            // The article URL is appended unencoded after the question mark; the suffix check is
            // case-sensitive, so a URL ending in .PDF loads directly.
            binding.webView.loadUrl("file:///android_asset/index.html?${article.url}")
        } else {
            binding.webView.loadUrl(article.url)
        }
    }

    /**
     * Child views are removed and the WebView is destroyed before the superclass teardown.
     */
    override fun onDestroy() {
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** The setting that holds the web pages' text zoom, in percent (WebSettingActivity sets it too). */
        const val TEXT_ZOOM = "webTextZoom"
    }
}

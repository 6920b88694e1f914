package com.galterel.shufa.ui.article

import android.webkit.WebViewClient

/** The WebView client of the web article viewer (kind 1): links open inside the viewer. */
class ArticleWebViewClient(val activity: WebActivity, val kind: Int) : WebViewClient()

/*
 * Makes a JavaScript-enabled WebView the whole content and opens the URL from the extra; without
 * the extra it stays blank.
 */
package mh.matka.screen

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

// Loads the payment page named by the "payment_url" extra.
class PaymentWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A WebViewClient keeps navigation inside this view rather than handing it to a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("payment_url")?.let { webView.loadUrl(it) }
    }
}

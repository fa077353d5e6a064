/*
 * Shows an agreement page in a WebView under a toolbar title, opened through start with a title
 * and a url extra. onCreateData turns on immersive mode, pads the toolbar and root so they clear
 * the system bars, reads the extras and configures the WebView. It then loads whatever
 * resolvePageUrl picks: an explicit url wins, and otherwise a known title maps to a fixed page.
 * Inset padding is skipped while mBinding is null.
 */
package com.brisalor.robot.ui.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brisalor.robot.R
import com.brisalor.robot.base.BaseBindActivity
import com.brisalor.robot.databinding.ActivityPrivacyPolicyBinding
import com.brisalor.robot.utils.ImmersiveHelper

class PrivacyPolicyActivity : BaseBindActivity<ActivityPrivacyPolicyBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_privacy_policy

    override fun onCreateData(savedInstanceState: Bundle?) {
        ImmersiveHelper.enableImmersive(this)
        setupInsets()

        // Older callers pass the title under "name"
        val title = intent.getStringExtra(EXTRA_TITLE) ?: intent.getStringExtra("name").orEmpty()
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()

        mBinding?.apply {
            // A blank title only changes the shown label; resolvePageUrl still gets the raw title,
            // so a blank title with no url loads nothing.
            toolBar.textTitle.text = title.ifBlank { "协议" }
            toolBar.textTitle.visibility = View.VISIBLE

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            // These two settings together lay the page out at its viewport width and zoom it out
            // to fit the screen width.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.webViewClient = WebViewClient()

            // If no page resolves, the WebView stays empty and no error is shown.
            resolvePageUrl(title, url)?.let { targetUrl ->
                webView.loadUrl(targetUrl)
            }
        }
    }

    /**
     * Picks the page to load. A non-blank url is returned trimmed. Otherwise the title is matched
     * exactly, without trimming, against the known agreement titles, and an unknown title returns
     * null.
     */
    private fun resolvePageUrl(title: String, url: String): String? {
        val normalizedUrl = url.trim()
        // Trimming first means a whitespace-only url such as "  " becomes empty and falls through
        // to the title lookup.
        if (normalizedUrl.isNotEmpty()) {
            return normalizedUrl
        }

        // Several spellings, with and without the book-title marks, lead to the same page, so
        // callers do not need one canonical title.
        return when (title) {
            "用户服务协议",
            "服务协议",
            "《服务协议》" -> "https://agreements.example/user-service-agreement/"
            "用户隐私协议",
            "隐私协议",
            "隐私政策",
            "《隐私政策》" -> "https://agreements.example/privacy-policy/"
            "大模型服务协议" -> "https://agreements.example/large-model-service-agreement/"
            "儿童隐私保护政策" -> "https://agreements.example/child-privacy-policy/"
            "第三方信息共享清单" -> "https://agreements.example/third-party-information-sharing-list/"
            else -> null
        }
    }

    /**
     * The status bar's top inset pads the toolbar, and the navigation bar's bottom inset pads the
     * root.
     */
    private fun setupInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val typeMask = WindowInsetsCompat.Type.statusBars()
            val navigationMask = WindowInsetsCompat.Type.navigationBars()
            val statusBarHeight = insets.getInsets(typeMask)
            val navigationBarHeight = insets.getInsets(navigationMask)

            mBinding?.rlToolBar?.setPadding(0, statusBarHeight.top, 0, 0)
            mBinding?.root?.setPadding(0, 0, 0, navigationBarHeight.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // This asks for a fresh inset dispatch, so the padding is applied even if insets were
        // dispatched before the listener was attached.
        ViewCompat.requestApplyInsets(contentView)
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        /**
         * Both extras are always set. An empty url leaves the choice of page to the title lookup.
         */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, PrivacyPolicyActivity::class.java).apply {
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_URL, url)
                }
            )
        }
    }
}

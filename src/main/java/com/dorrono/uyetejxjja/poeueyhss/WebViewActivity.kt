/*
 * Shows a web page whose URL and title come from the Intent extras "url" and "title". initData
 * reads the extras and then builds the screen: title bar, WebView settings, page load and back
 * button. The page's own title replaces the initial one once received, certificate errors cancel
 * the load, and a page can call goMain through the JavaScript bridge to return RESULT_OK and close
 * the activity.
 */
package com.dorrono.uyetejxjja.poeueyhss

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class WebViewActivity : BaseActivity() {

    private var mUrl: String? = null
    private var mInitTitle: String? = null

    var isLoad = false

    /*把网页标题显示到标题栏*/
    val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Overwrites the text set from the "title" extra each time the page reports its title.
            val titleName: TextView = findViewById(R.id.qdn_fczb_ldcdozh)
            titleName.text = title
        }
    }
    /**
     * When non-empty, onResume loads this URL on every resume and skips nothing else.
     */
    private var redirectUrl: String? = null

    /*重写webview*/
    val pageClient: WebViewClient = object : WebViewClient() {
        /**
         * https证书错误时取消加载
         */
        override fun onReceivedSslError(
            webView: WebView?,
            sslErrorHandler: SslErrorHandler,
            sslError: SslError?
        ) {
            sslErrorHandler.cancel()
        }

        // 网页结束加载后的回调
        override fun onPageFinished(view: WebView?, url: String?) {
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.stxyq_bglny_ukkfibd
    }

    protected fun getBundleExtras(extras: Bundle) {
        // Missing keys give empty strings, and an empty URL means initViewsAndEvents loads
        // nothing.
        mUrl = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
    }

    protected fun initViewsAndEvents() {
        val titleBar = findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg)
        StatusBarUtils.setPaddingSmart(this@WebViewActivity, titleBar)
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = mInitTitle
        initWebView()
        //加载url
        if (!TextUtils.isEmpty(mUrl)) {
            // mUrl passed the emptiness check just above, which is also true for null, so the !!
            // here cannot throw.
            findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).loadUrl(mUrl!!)
        }
        initListener()
    }


    private fun initWebView() {
        //通过id获取控件
        val webSettings = findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).settings
        // JavaScript has to be on for pages to reach the bridge object registered on the next
        // line.
        webSettings.javaScriptEnabled = true
        // Pages reach goMain as window.android.goMain().
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).addJavascriptInterface(this, "android")
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).webViewClient = pageClient
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).webChromeClient = chromeClient

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE// 不支持缓存
        webSettings.setSupportZoom(true)// 支持缩放
        webSettings.useWideViewPort = true// 把图片调整到适合WEBVIEW的大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//支持内容重新布局
        webSettings.setDisplayZoomControls(true)// 显示缩放控件
        webSettings.defaultFontSize = 12// 设置默认字体大小

        // Clears cache, form data, history and every cookie before the first load, so each open
        // starts without stored web state; CookieManager is shared across the app, so the cookie
        // wipe reaches other WebViews too.
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).clearCache(true)//清空缓存
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).clearFormData()//清除自动完成填充的表单数据
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers restarts the JavaScript timers of all WebViews in the process, not only
        // this one.
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).resumeTimers()
        findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).onResume()
        if (!TextUtils.isEmpty(redirectUrl)) {
            findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).loadUrl(redirectUrl!!)
            return
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The same two flags that SpeedTestActivity sets to true.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
    }

    override fun initData() {
        // Extras are read first in initData, so mUrl and mInitTitle are set before
        // initViewsAndEvents uses them.
        val extras = intent.extras
        if (extras != null) {
            getBundleExtras(extras)
        }
        initViewsAndEvents()
    }

    fun initListener() {
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener(View.OnClickListener { finish() })
    }

    override fun finish() {
        super.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key closes the activity, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Walks the installed packages returned by the context's PackageManager and returns true as
     * soon as one has the fixed package name compared below.
     */
    fun isWeixinAvailable(context: Context): Boolean {
        val packageManager: PackageManager = context.getPackageManager() // 获取packagemanager
        val packages: List<PackageInfo> = packageManager.getInstalledPackages(0)
        if (packages != null) {
            for (i in packages.indices) {
                val name: String = packages.get(i).packageName
                if (name == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from removing the child views or destroying the WebView is caught and
        // ignored.
        try {
            findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).removeAllViews()
            findViewById<WebView>(R.id.ozjpz_lauri_aqhv_fdscgpo).destroy()
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun goMain() {
        // The caller gets RESULT_OK with an empty Intent, then the activity closes.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

}

/*
 * Builds an intent for WebViewActivity carrying the url and title extras, then starts that screen
 * from the calling activity.
 */
package com.dorrono.uyetejxjja.poeueyhss

import android.app.Activity
import android.content.Intent

/**
 * Opens a web page in WebViewActivity.
 */
object WebPageUtils {
    fun showWeb1(activity: Activity, url: String, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // These keys must match the ones getBundleExtras reads; an absent key becomes an empty
        // string there.
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }
}

package com.dorrono.uyetejxjja.poeueyhss

import android.app.Activity
import android.content.Intent

/**
 * Opens a web page in TETEJXJXGDHM.
 */
object TETEJXJXGDPW {
    fun showWeb1(activity: Activity, url: String, title: String) {
        val intent = Intent(activity, TETEJXJXGDHM::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }
}

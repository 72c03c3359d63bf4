package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Update dialog: the offered version and what is new. "立即更新" opens the download address;
 * when mustUpdate is 1 the dialog cannot be closed and has no "later" button.
 */
class VersionUpdateDialog(
    private val activity: Activity,
    private val versionId: String?,
    private val versionBody: String?,
    private val downloadUrl: String?,
    private val mustUpdate: Int?
) : Dialog(activity, R.style.nifdc_anlgrxj_yygfp) {

    private val forced get() = mustUpdate == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_update_dialog)
        setCancelable(!forced)
        findViewById<TextView>(R.id.settings_update_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.settings_update_body).text = versionBody
        val later = findViewById<TextView>(R.id.settings_update_later)
        later.visibility = if (forced) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.settings_update_sure).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            if (!forced) dismiss()
        }
    }
}

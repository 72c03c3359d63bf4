/*
 * Reuses the two-button confirm layout as a one-button notice: the cancel button is hidden and 确定
 * only closes the dialog.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Tells that the chosen files were deleted.
 */
class FileDeleteSuccessDialog(activity: Activity) : Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    /**
     * The texts are set in onCreate, so they appear once the dialog is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vvb_confirm_dialog)
        findViewById<TextView>(R.id.vvb_dlg_title).text = "删除成功"
        findViewById<TextView>(R.id.vvb_dlg_msg).text = "已为你删除选中的文件"
        findViewById<TextView>(R.id.vvb_dlg_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.vvb_dlg_sure).apply {
            text = "确定"
            setOnClickListener { dismiss() }
        }
    }
}

/*
 * Builds a dialog with no title whose only content is a padded text view holding the explanation,
 * pinned to the top of the screen.
 */
package com.jj.wifi.zdbsll.ui.splash

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.TextView

/** Explains, above the system request, what a permission is asked for; type "1" is storage. */
class PermissionUsageTipDialog(activity: Activity, type: String) : Dialog(activity) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(TextView(activity).apply {
            // Any type other than "1" gets only the generic heading.
            text = if (type == "1") "存储权限使用说明：\n用于扫描、清理手机中的垃圾文件、安装包和媒体文件。" else "权限使用说明"
            setTextColor(Color.parseColor("#333333"))
            setBackgroundColor(Color.WHITE)
            gravity = Gravity.START
            setPadding(48, 48, 48, 48)
        })
        window?.setGravity(Gravity.TOP)
    }
}

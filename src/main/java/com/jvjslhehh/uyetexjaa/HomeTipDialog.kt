/*
 * Builds a white card in code holding the tip text and a blue 我知道了 button that closes the dialog.
 * setDismissListener routes every dismissal to the listener, whether it comes from the button or
 * from a back press.
 */
package com.jvjslhehh.uyetexjaa

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/** The tip shown once the first interstitial closes; its dismissal goes on to the next one. */
class HomeTipDialog(activity: Activity) : Dialog(activity, R.style.cgwch_ktxz_tnyrphz) {

    interface DismissListener {
        fun onDismiss()
    }

    init {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(activity).apply {
            text = "温馨提示\n\n首页可查看WiFi、日程、模拟来电和星座运势，祝您使用愉快！"
            setTextColor(Color.parseColor("#333333"))
        })
        content.addView(TextView(activity).apply {
            text = "我知道了"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#1E6FFF"))
            setPadding(48, 24, 48, 24)
            setOnClickListener { dismiss() }
        })
        setContentView(content)
    }

    fun setDismissListener(listener: DismissListener) {
        // This replaces any dismiss listener set before, so only the last call counts.
        setOnDismissListener { listener.onDismiss() }
    }
}

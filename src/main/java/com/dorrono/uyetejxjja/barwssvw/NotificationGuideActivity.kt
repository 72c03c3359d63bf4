package com.dorrono.uyetejxjja.barwssvw

import android.os.Bundle
import android.view.View
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.jj.wifi.zdbsll.R

/**
 * Guide shown over the system notification settings: tells the user which switch to turn on.
 * A tap closes it.
 */
class NotificationGuideActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.settings_notification_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.settings_guide_root).setOnClickListener { finish() }
    }

    override fun initData() {
    }
}

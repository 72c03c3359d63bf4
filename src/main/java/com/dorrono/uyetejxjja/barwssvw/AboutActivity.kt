/*
 * Shows an about screen: a back button closes it, the title bar gets status-bar padding, and the
 * title and version labels are filled in.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.AppVersionUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class AboutActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        val backButton = findViewById<ImageView>(R.id.lty_ogqu_vakpaff)
        // finish() ends this activity, so the back arrow leaves the screen.
        backButton.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val titleBar = findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg)
        StatusBarUtils.setPaddingSmart(this, titleBar)
        val title = findViewById<TextView>(R.id.qdn_fczb_ldcdozh)
        title.text ="关于我们"
        val version = findViewById<TextView>(R.id.kytkq_ilbtff_qvjfvkv)
        // The version name is prefixed with "V", so a version name of 1.2.0 is shown as V1.2.0.
        version.text = "V" + AppVersionUtils.getAppVersionName()
    }

    /**
     * Gives BaseActivity the layout resource for this screen.
     */
    override fun setLayoutId(): Int {
        return R.layout.jfku_gvmxai
    }
}

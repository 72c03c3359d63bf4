package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class PrivacyPolicyClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The privacy policy, at the address the launch stored (the page is blank until one is stored).
        loadInter(outer) {
            WebPageUtils.showWeb1(outer, SpUtils.getString("privacy_agreement") ?: "", "隐私政策")
        }
    }
}

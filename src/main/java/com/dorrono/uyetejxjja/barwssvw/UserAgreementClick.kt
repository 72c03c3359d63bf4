package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class UserAgreementClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The user agreement, at the address the launch stored (the page is blank until one is stored).
        loadInter(outer) {
            WebPageUtils.showWeb1(outer, SpUtils.getString("user_agreement") ?: "", "用户协议")
        }
    }
}

package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class IcpRecordClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The ICP record query, as the WiFi tab opens it.
        loadInter(outer) {
            WebPageUtils.showWeb1(outer, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
        }
    }
}

package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class PersonalInfoListClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The list of personal information collected, at the address the launch stored (the page is blank until one is stored).
        loadInter(outer) {
            WebPageUtils.showWeb1(outer, SpUtils.getString("detailed_list_agreement") ?: "", "个人信息收集清单")
        }
    }
}

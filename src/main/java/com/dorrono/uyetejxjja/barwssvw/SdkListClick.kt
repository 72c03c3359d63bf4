package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class SdkListClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The list of third-party SDKs, at the address the launch stored (the page is blank until one is stored).
        loadInter(outer) {
            WebPageUtils.showWeb1(outer, SpUtils.getString("sdk_list_agreement") ?: "", "第三方SDK列表")
        }
    }
}

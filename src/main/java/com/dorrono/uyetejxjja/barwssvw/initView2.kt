package com.dorrono.uyetejxjja.barwssvw

import com.dorrono.uyetejxjja.poeueyhss.TETEJXJXGDPW
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

internal class initView2(private val outer: SettingsActivity) : TETEJXJXGDRB.OnEvent {
    override fun onEventClick() {
        // The privacy policy, at the address the launch stored (the page is blank until one is stored).
        loadInter(outer) {
            TETEJXJXGDPW.showWeb1(outer, TETEJXJXGDPX.getString("privacy_agreement") ?: "", "隐私政策")
        }
    }
}

package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.TETEJXJXGDJB
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class TETEJXJXGDPPInitView8(private val outer: TETEJXJXGDPP) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The next screen opens only from this callback, with request code 10004 and the remark
        // text.
        loadInter(outer.requireActivity()) {
            TETEJXJXGDJB.actionStart(outer.requireActivity(), 10004, outer.remarkString)
        }
    }
}

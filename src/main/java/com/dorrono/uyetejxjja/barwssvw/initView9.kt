package com.dorrono.uyetejxjja.barwssvw

import com.jvjslhehh.uyetexjaa.TETEJXJXGDKZ
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

internal class initView9(private val outer: SettingsActivity) : TETEJXJXGDRB.OnEvent {
    override fun onEventClick() {
        // Account cancellation asks first here (type 0), then once more in showUnRegistAccoutTwo.
        if (outer.unRegistAccountDialogQl == null) {
            outer.unRegistAccountDialogQl = TETEJXJXGDKZ(outer, 0)
        }
        outer.unRegistAccountDialogQl!!.setSurekListen(object : TETEJXJXGDKZ.OnClickListen {
            override fun onClickAgree() {
                outer.showUnRegistAccoutTwo()
            }
        })
        outer.unRegistAccountDialogQl!!.show()
    }
}

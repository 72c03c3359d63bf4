package com.dorrono.uyetejxjja.barwssvw

import com.jvjslhehh.uyetexjaa.TETEJXJXGDKV
import com.vsarwqw.vxvzrwwd.TETEJXJXGDRB

internal class initView7(private val outer: SettingsActivity) : TETEJXJXGDRB.OnEvent {
    override fun onEventClick() {
        // Deleting the user's data asks first here, then once more in showUnRegistAccoutTwo.
        if (outer.deleteUserDialog == null) {
            outer.deleteUserDialog = TETEJXJXGDKV(outer)
        }
        outer.deleteUserDialog!!.setSurekListen(object : TETEJXJXGDKV.OnClickListen {
            override fun onClickAgree() {
                outer.showUnRegistAccoutTwo()
            }
        })
        outer.deleteUserDialog!!.show()
    }
}

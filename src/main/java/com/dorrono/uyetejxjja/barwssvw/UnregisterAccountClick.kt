/*
 * Shows the first account-cancellation confirmation; the dialog is created once and kept on the
 * settings activity, so later taps reuse it.
 */
package com.dorrono.uyetejxjja.barwssvw

import com.jvjslhehh.uyetexjaa.UnregisterAccountDialog
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class UnregisterAccountClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // Account cancellation asks first here (type 0), then once more in showUnregisterAccountTwo.
        if (outer.unregisterAccountDialog == null) {
            outer.unregisterAccountDialog = UnregisterAccountDialog(outer, 0)
        }
        // The listener is attached on every tap before show, so even the newly built dialog leads
        // to the second confirmation.
        outer.unregisterAccountDialog!!.setSurekListen(object : UnregisterAccountDialog.OnClickListen {
            override fun onClickAgree() {
                outer.showUnregisterAccountTwo()
            }
        })
        outer.unregisterAccountDialog!!.show()
    }
}

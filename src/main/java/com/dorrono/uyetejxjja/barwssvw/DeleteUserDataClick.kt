/*
 * Shows the delete-user-data confirmation; the dialog is cached on the settings activity, so
 * repeated taps reuse one instance.
 */
package com.dorrono.uyetejxjja.barwssvw

import com.jvjslhehh.uyetexjaa.DeleteUserInfoDialog
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class DeleteUserDataClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // Deleting the user's data asks first here, then once more in showUnregisterAccountTwo.
        if (outer.deleteUserDialog == null) {
            outer.deleteUserDialog = DeleteUserInfoDialog(outer)
        }
        // The agree listener is attached on each tap before show, so even a newly created dialog
        // has it.
        outer.deleteUserDialog!!.setSurekListen(object : DeleteUserInfoDialog.OnClickListen {
            override fun onClickAgree() {
                outer.showUnregisterAccountTwo()
            }
        })
        outer.deleteUserDialog!!.show()
    }
}

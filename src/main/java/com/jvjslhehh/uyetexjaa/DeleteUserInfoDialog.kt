package com.jvjslhehh.uyetexjaa

import android.app.Activity

/**
 * Confirmation before the user's data is deleted. Agree calls the listener and closes; cancel
 * only closes.
 */
class DeleteUserInfoDialog(activity: Activity) : SettingsConfirmDialog(activity) {

    interface OnClickListen : OnAgreeListen

    override val title = "删除个人信息"
    override val message = "删除后，您在本应用的个人信息及授权记录将被清除，是否继续？"
}

package com.jvjslhehh.uyetexjaa

import android.app.Activity

/**
 * Account-cancellation confirmation. type 0 is the first question, type 1 the last one before
 * the account is cancelled. Agree calls the listener and closes; cancel only closes.
 */
class UnregisterAccountDialog(activity: Activity, type: Int) : SettingsConfirmDialog(activity) {

    interface OnClickListen : OnAgreeListen

    override val title = "注销账号"
    override val message = if (type == 1) {
        "注销后将清除您的授权记录并退出应用，此操作无法撤销，确定注销吗？"
    } else {
        "注销账号后，您将无法继续使用本应用的服务，是否继续？"
    }
}

package com.dorrono.uyetejxjja.barwssvw

import com.bwerasxx.iueekxkas.AppStateStore

/**
 * Saves the push switch's new state once the interstitial has run.
 */
internal class SavePushSwitch(private val checked: Boolean) : () -> Unit {
    override fun invoke() {
        AppStateStore.getInstance().push = checked
    }
}

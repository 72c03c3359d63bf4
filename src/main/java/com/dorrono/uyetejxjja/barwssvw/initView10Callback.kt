package com.dorrono.uyetejxjja.barwssvw

import com.bwerasxx.iueekxkas.AppStateStore

/**
 * Saves the push switch's new state once the interstitial has run.
 */
internal class initView10Callback(private val b: Boolean) : () -> Unit {
    override fun invoke() {
        AppStateStore.getInstance().push = b
    }
}

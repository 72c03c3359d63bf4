package com.dorrono.uyetejxjja.barwssvw

import com.bwerasxx.iueekxkas.TETEJXJXGDKS

/**
 * Saves the push switch's new state once the interstitial has run.
 */
internal class initView10Callback(private val b: Boolean) : () -> Unit {
    override fun invoke() {
        TETEJXJXGDKS.getInstance().push = b
    }
}

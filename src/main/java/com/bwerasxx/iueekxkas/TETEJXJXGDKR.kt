package com.bwerasxx.iueekxkas

import com.vsarwqw.vxvzrwwd.TETEJXJXGDPX

/** Whether the user has accepted the privacy agreement, kept in SharedPreferences. */
object TETEJXJXGDKR {
    private const val KEY_AGREE = "isAgree"

    fun isAgree(): Boolean = TETEJXJXGDPX.getBoolean(KEY_AGREE)

    fun saveAgreement(agree: Boolean) {
        TETEJXJXGDPX[KEY_AGREE] = agree
    }
}

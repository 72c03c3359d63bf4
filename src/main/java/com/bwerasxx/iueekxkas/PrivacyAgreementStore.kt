package com.bwerasxx.iueekxkas

import com.vsarwqw.vxvzrwwd.SpUtils

/** Whether the user has accepted the privacy agreement, kept in SharedPreferences. */
object PrivacyAgreementStore {
    private const val KEY_AGREE = "isAgree"

    fun isAgree(): Boolean = SpUtils.getBoolean(KEY_AGREE)

    fun saveAgreement(agree: Boolean) {
        SpUtils[KEY_AGREE] = agree
    }
}

package com.dorrono.uyetejxjja.wtxuxhhds

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentSwitchUtils {

    /**
     * Hides from and shows to in containerId, adding to (tagged with its position) the first time.
     * The transaction is committed asynchronously, so the caller can hand data to the fragment
     * before its view is built. flag puts the switch on the back stack. Returns the fragment now
     * shown (from, if there is no to).
     */
    fun switchContent(
        fm: FragmentManager?,
        from: Fragment?,
        to: Fragment?,
        containerId: Int,
        position: Int,
        flag: Boolean
    ): Fragment? {
        if (fm == null || to == null) return from
        if (from === to) return to
        val transaction = fm.beginTransaction()
        if (from != null) transaction.hide(from)
        if (to.isAdded) {
            transaction.show(to)
        } else {
            transaction.add(containerId, to, position.toString())
        }
        if (flag) transaction.addToBackStack(position.toString())
        transaction.commitAllowingStateLoss()
        return to
    }
}

/*
 * Click handler that, inside the callback passed to loadInter, starts StarSelectActivity for a
 * result with request code 999 on behalf of the given ConstellationFragment.
 */
package com.dorrono.uyetejxjja.lksgegxws

import android.content.Intent
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class ConstellationSwitchClick(private val fragment: ConstellationFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        loadInter(fragment.requireActivity()) {
            fragment.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    StarSelectActivity::class.java
                ), 999
            )
        }
    }
}

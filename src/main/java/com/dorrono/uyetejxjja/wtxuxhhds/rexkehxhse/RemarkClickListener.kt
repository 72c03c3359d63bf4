/*
 * Opens the remark screen, inside the callback handed to loadInter, with request code 10004 and
 * the current remark text, so the fragment's onActivityResult receives the edited remark.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.RemarkActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class RemarkClickListener(private val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        loadInter(fragment.requireActivity()) {
            RemarkActivity.actionStart(fragment.requireActivity(), ScheduleEditFragment.REQUEST_CODE_REMARKS_SETTING, fragment.remarkString)
        }
    }
}

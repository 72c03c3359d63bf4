/*
 * Inside the block given to loadInter, opens the reminder settings screen with the fragment's
 * REQUEST_CODE_REMINDER_SETTING constant and its current remind list.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.ReminderSettingActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

class RemindClickListener(val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        fragment.requireActivity().loadInter {
            ReminderSettingActivity.actionStart(
                fragment.requireActivity(),
                ScheduleEditFragment.REQUEST_CODE_REMINDER_SETTING,
                fragment.remindList
            )
        }
    }
}

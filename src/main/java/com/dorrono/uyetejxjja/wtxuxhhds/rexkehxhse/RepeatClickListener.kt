/*
 * Inside the block given to loadInter, opens the repeat settings screen with the fragment's
 * REQUEST_CODE_REPEAT_SETTING constant, its current repeat state, and the begin year, month and
 * day.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.RepeatSettingActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

class RepeatClickListener(val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        fragment.requireActivity().loadInter {
            RepeatSettingActivity.actionStart(
                fragment.requireActivity(),
                ScheduleEditFragment.REQUEST_CODE_REPEAT_SETTING,
                fragment.repeatState,
                fragment.mBeginYear,
                fragment.mBeginMonth,
                fragment.mBeginDay
            )
        }
    }
}

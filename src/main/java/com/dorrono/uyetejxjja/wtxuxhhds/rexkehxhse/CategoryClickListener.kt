/*
 * Inside the block given to loadInter, opens the category settings screen with the fragment's
 * REQUEST_CODE_CATEGORY_SETTING constant and its current category id and category text.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.CategorySettingActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

class CategoryClickListener(val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        fragment.requireActivity().loadInter {
            CategorySettingActivity.actionStart(
                fragment.requireActivity(),
                ScheduleEditFragment.REQUEST_CODE_CATEGORY_SETTING,
                fragment.categoryId,
                fragment.categoryString
            )
        }
    }
}

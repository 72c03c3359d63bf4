/*
 * Supplies fixed schedule theme resources: a text color read through the context and two drawable
 * ids returned unchanged, ignoring their context.
 */
package com.dorrono.uyetejxjja.wtxuxhhds

import android.content.Context
import com.jj.wifi.zdbsll.R

object ScheduleThemeUtils {

    @JvmStatic
    fun getTextColor(context: Context): Int {
        return context.resources.getColor(R.color.btzn_fwgba_phiqp)
    }

    fun getRBIcon(context: Context): Int {
        return R.drawable.idiybi_nspbqg_wlyb
    }

    fun getRmindercheckboxIcon(context: Context): Int {
        return R.drawable.ohqrekb_wxjawbv
    }

}

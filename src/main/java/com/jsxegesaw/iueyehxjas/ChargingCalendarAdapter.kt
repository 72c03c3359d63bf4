/*
 * Binds one calendar cell per Int item. Blank cells show no text, and day numbers found in the
 * charge history are selected and painted green.
 */
package com.jsxegesaw.iueyehxjas

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.ChargingHistoryStore

/** This month's calendar; -1 is a blank cell, and the days with a recorded charge are marked. */
class ChargingCalendarAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.charging_day_item) {

    /**
     * The history is read once, on the first bind, so charges recorded later show only in a new
     * adapter.
     */
    private val charged by lazy { ChargingHistoryStore.getHistorys() }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val day = holder.getView<TextView>(R.id.charging_day)
        day.text = if (item == -1) "" else item.toString()
        day.isSelected = item in charged
        day.setBackgroundColor(if (day.isSelected) Color.parseColor("#2FD3A6") else Color.TRANSPARENT)
    }
}

/*
 * Gives every item, whatever its type, one card whose container loadNative fills; the items'
 * values are never read.
 */
package com.jsxegesaw.iueyehxjas

import android.app.Activity
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.rexgaggxs.ieuexjkas.loadNative

/**
 * The result page's cards: each is a native ad container.
 */
class ResultAdCardAdapter(data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.wifi_item_result_card, data) {

    init {
        // Taps on the ad container reach the adapter's child-click listener.
        addChildClickViewIds(R.id.fohq_wnoknk_jzbrsph_iyhmgqi)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The context is cast to Activity, so the list must be hosted by an Activity.
        loadNative(context as Activity, holder.getView<FrameLayout>(R.id.fohq_wnoknk_jzbrsph_iyhmgqi))
    }
}

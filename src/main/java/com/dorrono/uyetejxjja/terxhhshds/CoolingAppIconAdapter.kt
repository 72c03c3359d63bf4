/*
 * Binds a list of Drawable icons to cooling_app_item rows, one icon per row, with no other state
 * per item.
 */
package com.dorrono.uyetejxjja.terxhhshds

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R

/** The icons of the apps the cooling scan found. */
class CoolingAppIconAdapter(activity: Activity) : BaseQuickAdapter<Drawable, BaseViewHolder>(R.layout.cooling_app_item) {
    override fun convert(holder: BaseViewHolder, item: Drawable) {
        // Sets the drawable directly, so a recycled row always shows the icon of its current
        // position.
        holder.getView<ImageView>(R.id.cooling_app_icon).setImageDrawable(item)
    }
}

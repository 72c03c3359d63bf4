/*
 * Binds each VideoPhotoFile to a grid cell. Glide loads a thumbnail from the file path, and the
 * name and the checked or unchecked mark follow the item.
 */
package com.jsxegesaw.iueyehxjas

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.nvhetegaa.iuyeyejjxs.VideoPhotoFile

/**
 * Grid of videos and photos with their thumbnails and a selection mark.
 */
class VideoPhotoAdapter(private val activity: Activity) :
    BaseQuickAdapter<VideoPhotoFile, BaseViewHolder>(R.layout.vvb_media_item) {

    override fun convert(holder: BaseViewHolder, item: VideoPhotoFile) {
        // Glide is tied to the activity, so loads stop with it. The placeholder shows until the
        // thumbnail arrives and covers a recycled cell's old image.
        Glide.with(activity).load(item.path)
            .placeholder(R.drawable.vvb_media_placeholder)
            .into(holder.getView<ImageView>(R.id.vvb_item_thumb))
        holder.setText(R.id.vvb_item_name, item.name)
        holder.setImageResource(
            R.id.vvb_item_check,
            if (item.isSelect) R.drawable.vvb_check_on else R.drawable.vvb_check_off
        )
    }
}

/*
 * Binds each AudioFile to the item layout, and convert reads only the item's fields. The check
 * image therefore follows isSelect whenever the owning list calls notifyItemChanged.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.app.Activity
import android.text.format.Formatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.nvhetegaa.iuyeyejjxs.AudioFile

/**
 * Grid of audio files: a music icon, the name, the size and a selection mark.
 */
class AudioFileAdapter(private val activity: Activity) :
    BaseQuickAdapter<AudioFile, BaseViewHolder>(R.layout.vvb_audio_item) {

    override fun convert(holder: BaseViewHolder, item: AudioFile) {
        holder.setText(R.id.vvb_item_name, item.name)
        // formatFileSize turns the raw byte count into a short readable size for the device
        // locale.
        holder.setText(R.id.vvb_item_size, Formatter.formatFileSize(activity, item.size))
        holder.setImageResource(
            R.id.vvb_item_check,
            if (item.isSelect) R.drawable.vvb_check_on else R.drawable.vvb_check_off
        )
    }
}

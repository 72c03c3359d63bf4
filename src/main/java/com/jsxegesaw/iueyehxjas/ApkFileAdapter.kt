/*
 * Binds each ApkFile to one row of vvb_apk_item. The adapter holds no selection state itself, so a
 * row's mark changes only when its item changes and is rebound.
 */
package com.jsxegesaw.iueyehxjas

import android.app.Activity
import android.text.format.Formatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.nvhetegaa.iuyeyejjxs.ApkFile

/**
 * List of APK files: name, size and a selection mark.
 */
class ApkFileAdapter(private val activity: Activity) :
    BaseQuickAdapter<ApkFile, BaseViewHolder>(R.layout.vvb_apk_item) {

    override fun convert(holder: BaseViewHolder, item: ApkFile) {
        holder.setText(R.id.vvb_item_name, item.name)
        // Formatter turns the byte count into a unit-scaled, readable size text.
        holder.setText(R.id.vvb_item_size, Formatter.formatFileSize(activity, item.size))
        holder.setImageResource(
            R.id.vvb_item_check,
            if (item.isSelect) R.drawable.vvb_check_on else R.drawable.vvb_check_off
        )
    }
}

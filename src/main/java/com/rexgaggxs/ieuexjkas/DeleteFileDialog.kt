package com.rexgaggxs.ieuexjkas

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.jj.wifi.zdbsll.R

/**
 * Asks before deleting [count] chosen files; [onConfirm] runs when the user agrees.
 */
fun deleteFileDialog(activity: Activity, count: Int, onConfirm: () -> Unit) {
    val dialog = Dialog(activity, R.style.cgwch_ktxz_tnyrphz)
    dialog.setContentView(R.layout.vvb_confirm_dialog)
    dialog.findViewById<TextView>(R.id.vvb_dlg_title).text = "删除文件"
    dialog.findViewById<TextView>(R.id.vvb_dlg_msg).text = "确定删除选中的${count}个文件吗？删除后无法恢复"
    dialog.findViewById<TextView>(R.id.vvb_dlg_cancel).apply {
        text = "取消"
        setOnClickListener { dialog.dismiss() }
    }
    dialog.findViewById<TextView>(R.id.vvb_dlg_sure).apply {
        text = "删除"
        setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
    }
    dialog.show()
}

@JvmName("deleteFileDialogOn")
fun Activity.deleteFileDialog(count: Int, onConfirm: () -> Unit) = deleteFileDialog(this, count, onConfirm)

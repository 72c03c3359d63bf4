/*
 * Asks for a category name in a centered dialog that only its two buttons can close. A text
 * watcher strips spaces as the user types and updates a length counter. Confirm trims the name,
 * then hands it to the listener and dismisses.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.ToastUtils

/**
 * Adds a custom category: the name is typed without spaces (at most 10 characters); confirm with
 * a blank name shows "请输入类别" and keeps the dialog open.
 */
class CustomCategoryDialog(context: Context?) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {

    private var listener: OnSelectButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wtx_add_category_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER

        val name = findViewById<EditText>(R.id.wtx_add_category_name)
        val quantity = findViewById<TextView>(R.id.wtx_add_category_quantity)
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Calling setText here runs this watcher again from inside itself. The nested pass
                // finds no space, so it does not go deeper.
                if (s.toString().contains(" ")) {
                    name.setText(s.toString().replace(" ", ""))
                    // Keeps the cursor where the edit began, capped at the new length. For
                    // example, typing a space after "ab" sets start to 2, so the text becomes "ab"
                    // with the cursor at 2.
                    name.setSelection(minOf(start, name.text.length))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the text after spaces are stripped, so "a b" shows "2/10". Nothing here
                // stops input past 10.
                quantity.text = "${s.toString().length}/10"
            }
        })
        findViewById<View>(R.id.wtx_add_category_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.wtx_add_category_sure).setOnClickListener {
            // Spaces are already gone, but trim also drops other whitespace such as tabs or line
            // breaks.
            val content = name.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入类别")
                return@setOnClickListener
            }
            // With no listener set, the name is dropped, but the dialog still closes.
            listener?.sure(content)
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure(category: String)
    }
}

/*
 * Lets the user rename a ScheduleCategory in a centered, non-cancelable dialog with a text field
 * and a length counter. initView attaches a watcher that strips spaces and updates the counter,
 * then loads category.data into the field so that both run on the starting text. Confirm rejects
 * text that trims to empty. Otherwise it writes the trimmed text into the same category object
 * before passing that object to OnSelectButtonListener.sure.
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
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleCategory
import com.vsarwqw.vxvzrwwd.ToastUtils

class UpdateCategoryDialog(context: Context?, private var category: ScheduleCategory) : Dialog(context!!, R.style.cgwch_ktxz_tnyrphz) {

    var listener: OnSelectButtonListener? = null
    private var categoryName: EditText? = null
    private var categoryNameQuantity: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jqncoz_idosjua_ecgd)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {

        categoryName = findViewById(R.id.dkfwc_gtimc_lujojpm)

        categoryNameQuantity = findViewById(R.id.yukt_vpahc_qyboqp_imrw)


        findViewById<View>(R.id.mjp_wzof_zolew_lnzabdt).setOnClickListener(ClickListener())
        findViewById<View>(R.id.zaqbm_akgw_ppjnj).setOnClickListener(ClickListener())

        categoryName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Strips any spaces from the entered text
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Removing the spaces with setText fires this watcher again, and because the new
                // text holds no spaces the second pass stops. The cursor goes back to start, e.g.
                // typing a space after "abc" leaves "abc" with the cursor at 3.
                if (s.toString().contains(" ")) {
                    val strings = s.toString().split(" ")
                    val stringBuffer = StringBuffer()
                    for (i in strings.indices) {
                        stringBuffer.append(strings[i])
                    }
                    categoryName?.setText(stringBuffer.toString())
                    categoryName?.setSelection(start)
                }
            }


            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 10, e.g. "work" gives "4/10".
                categoryNameQuantity?.text = ("" + s.toString().length + "/10")
            }
        })
        // Comes after the watcher is attached, so spaces in the stored name are stripped and the
        // counter starts with the right length.
        categoryName?.setText(category.data)

    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.mjp_wzof_zolew_lnzabdt -> dismiss()
                R.id.zaqbm_akgw_ppjnj -> {
                    val content: String = findViewById<EditText>(R.id.dkfwc_gtimc_lujojpm).text.toString()
                    // Whitespace-only input shows a toast asking for a category and returns before
                    // dismiss, so the dialog stays open.
                    if (TextUtils.isEmpty(content.trim())) {
                        ToastUtils.showShort("请输入类别")
                        return
                    }
                    // category.data changes only when a listener exists; the listener gets the
                    // same object this dialog was built with, now holding the trimmed text.
                    if (listener != null) {
                        category.data = content.trim()
                        listener!!.sure(category)
                    }
                    dismiss()
                }
            }
        }
    }


    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure(category: ScheduleCategory)
    }
}

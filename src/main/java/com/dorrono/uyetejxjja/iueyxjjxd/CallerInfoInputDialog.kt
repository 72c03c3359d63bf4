/*
 * Asks for the mock caller's name (type 0: text, at most 8 characters) or number (type 1: digits,
 * at most 11) and hands the entry to a Listener. init loads a native ad into its frame, sets the
 * label, hint, length filter and keyboard for the type, and strips spaces as they are typed or
 * pasted. The confirm button refuses empty input with a toast, otherwise calls onSure with the
 * text and closes. The cancel button only closes. setSureListener must be called before confirm is
 * tapped, or the text is dropped.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.BaseAnimDialog
import com.rexgaggxs.ieuexjkas.click
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StringCheckUtils

@SuppressLint("ViewConstructor")
class CallerInfoInputDialog(private val activity: Activity, private val type: Int = 0) :
    BaseAnimDialog(activity) {

    private var mListener: Listener? = null

    override fun init() {
        activity?.loadNative(findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi), 1)

        // For any other type the label, hint and input settings stay as the layout has them.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.vxr_yzorva_uclyd).text = "来电人"
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).hint = "请输入来电人"
                // Assigning filters replaces any filters set in the layout; a longer paste is cut
                // to 8 characters.
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(8)
                )
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).inputType = InputType.TYPE_CLASS_TEXT
            }

            1 -> {
                findViewById<TextView>(R.id.vxr_yzorva_uclyd).text = "来电号码"
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).hint = "请输入来电号码"
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(11)
                )
                findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).inputType = InputType.TYPE_CLASS_NUMBER
            }
        }

        findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // setText below fires this watcher again, but the new text has no spaces, so
                    // the second call does nothing and there is no loop.
                    if (s.toString().contains(" ")) {
                        val parts = s?.toString()?.split(" ")
                        var sb = StringBuffer()
                        for (i in 0 until parts!!.size) {
                            sb.append(parts[i])
                        }
                        // Example: with "138" shown and a space typed at index 1, s is "1 38",
                        // start 1 and count 1; the text becomes "138" and the caret goes to 1, the
                        // number of non-spaces in "1 ".
                        findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw)?.setText(sb.toString())
                        // The caret goes after the typed or pasted text, less its spaces.
                        findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw)?.setSelection(s!!.subSequence(0, start + count).count { it != ' ' })
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        findViewById<TextView>(R.id.jjk_jtzw_gvwa_ycnw).click {
            var content = findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text.toString()
            // Only types 0 and 1 return here; for any other type empty text goes on to the
            // listener.
            if (StringCheckUtils.isEmpty(content)) {
                if (type == 0) {
                    ToastUtils.showShort("请输入来电人!")
                    return@click
                } else if (type == 1) {
                    ToastUtils.showShort("请输入来电号码!")
                    return@click
                }
            }
            // The text is passed as typed, without trimming; the listener runs before the dialog
            // is dismissed.
            mListener?.onSure(findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.ulmvo_rdwnl_rkngst).click {
            dismiss()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.gufu_hkhlph_qzecuyg
    }

    override fun setWidthScale(): Float {
        return 1.0f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    interface Listener {
        fun onSure(content: String)
    }

    /**
     * Passing null removes the listener, and confirm then only closes the dialog.
     */
    fun setSureListener(listener: Listener?) {
        mListener = listener
    }

    class SpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned,
            dstart: Int, dend: Int
        ): CharSequence? {
            /**
             * 输入内容为单个空格时将其过滤掉
             */
            if (source == " "
            )
                return ""
            // Under the InputFilter contract, null keeps the inserted text unchanged, while the
            // empty string above drops it.
            return null
        }
    }

}

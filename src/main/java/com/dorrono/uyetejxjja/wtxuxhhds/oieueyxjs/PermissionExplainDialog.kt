/*
 * Shows a non-cancelable dialog whose message text comes from the constructor, with an open
 * button, a cancel button and a close icon. All three clicks go to this class's onClick, which
 * calls the optional Listener and then dismisses.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jj.wifi.zdbsll.R

class PermissionExplainDialog(private val activity: Activity, val content: String) :
    Dialog(activity, R.style.cgwch_ktxz_tnyrphz), View.OnClickListener {

    /**
     * Set only by setOpenListen; while it is null, each button just dismisses.
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onkox_arqnioa_kytr)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }


    private fun initView() {
        val tvContent = findViewById<TextView>(R.id.hzf_ehdnrp_atqn_yanxpd)

        val imgClose = findViewById<ImageView>(R.id.svt_nzapmqs_femutup)
        imgClose.setOnClickListener(this)

        findViewById<TextView>(R.id.qohjk_xnmdrt_vpmlo).setOnClickListener(this)
        findViewById<TextView>(R.id.hzf_ehdnrp_txxlpl_tlgxpj).setOnClickListener(this)

        tvContent.text = content
    }

    override fun onClick(v: View?) {
        // The cancel button and the close icon both report cancel, so a Listener cannot tell them
        // apart.
        when (v?.id) {
            R.id.hzf_ehdnrp_txxlpl_tlgxpj -> {
                listener?.open()
                dismiss()
            }
            R.id.qohjk_xnmdrt_vpmlo -> {
                listener?.cancel()
                dismiss()
            }
            R.id.svt_nzapmqs_femutup -> {
                listener?.cancel()
                dismiss()
            }
        }
    }

    fun setOpenListen(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun open()
        fun cancel()
    }
}

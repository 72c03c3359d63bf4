/*
 * Builds a tip dialog with a title, a message, an optional cancel button and a confirm button. It
 * takes its layout from getContentViewId, passes 0.8 as the width scale and supplies no enter or
 * exit animation. The constructor only stores the texts and flags; init later finds the views,
 * fills them in, wires both buttons and hands a FrameLayout to the activity's loadNative
 * extension. Each button calls its optional listener and then dismisses.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.BaseAnimDialog
import com.rexgaggxs.ieuexjkas.loadNative

/**
 * 父类为封装的Diglog，这里配置弹出框中的样式
 */
class CommonTipDialog : BaseAnimDialog {
    private var mTitle: String? = null
    private var mContent: String? = null
    private var mConfirm: String? = null
    private var isShowCancel = true
    var onClickListen: OnClickListen? = null
    var onClickCancelListen: OnCancelClickListen? = null
    /**
     * Kept for the loadNative call in init; the constructor always fills it.
     */
    private var context: Activity? = null

    /**
     * Both animation hooks return null, so this dialog supplies no AnimatorSet of its own.
     */
    override fun setEnterAnim(): android.animation.AnimatorSet? {
        return null
    }

    override fun setExitAnim(): android.animation.AnimatorSet? {
        return null
    }


    /**
     * 返回弹出框的布局id
     */
    override fun getContentViewId(): Int {
        return R.layout.vjekism_kfphbfe_bozd
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * @param context
     * @param title   标题
     * @param content 内容
     * @param isShowCancel  是否显示取消按钮
     * @param confirm 确认按钮文字
     */
    constructor(context: Activity, title: String, content: String, isShowCancel: Boolean = true, confirm: String? = null) : super(context) {
        this.context = context
        mTitle = title
        mContent = content
        mConfirm = confirm
        this.isShowCancel = isShowCancel

    }


    override fun init() {
        findViewById<TextView?>(R.id.ulmvo_rdwnl_rkngst)!!.setOnClickListener {
            if (onClickCancelListen != null) {
                onClickCancelListen!!.onClickCancel()
            }
            dismiss()
        }
        findViewById<TextView?>(R.id.eic_cdskahg_bzrbaq_vunp)!!.setOnClickListener {
            if (onClickListen != null) {
                onClickListen!!.onClickConfirm()
            }
            dismiss()
        }

        // A null or empty title hides the title view entirely instead of leaving blank space.
        if(mTitle.isNullOrEmpty()){
            findViewById<TextView?>(R.id.qdn_fczb_ldcdozh)!!.visibility =View.GONE
        }else{
            findViewById<TextView?>(R.id.qdn_fczb_ldcdozh)!!.text = mTitle
        }
        // The constructor's content parameter is non-nullable, so this branch always runs and
        // overwrites any earlier setType text.
        if (mContent != null) {
            val message = findViewById<TextView?>(R.id.apqa_twnwtkr_kljaa)
            message!!.text = mContent
        }
        if (!isShowCancel) {
            findViewById<TextView?>(R.id.ulmvo_rdwnl_rkngst)!!.visibility = View.GONE
        }
        // Without a confirm argument, the layout's own button text stays.
        if (mConfirm!=null){
            findViewById<TextView?>(R.id.eic_cdskahg_bzrbaq_vunp)!!.text = mConfirm
        }
        context?.loadNative(findViewById<FrameLayout>(R.id.qrgj_fgfyifv_yndicu_fzffesl))

    }

    /**
     * Writes straight into the message view, so it must be called after init has run, or init's
     * mContent text replaces it.
     */
    fun setType(tip: String) {
        findViewById<TextView?>(R.id.apqa_twnwtkr_kljaa)!!.text = tip
    }

    /**
     * 监听接口
     */
    fun interface OnClickListen {
        /**
         * This is a fun interface, unlike OnCancelClickListen, so callers can pass a Kotlin lambda
         * to setConfirmListen.
         */
        fun onClickConfirm()
    }

    interface OnCancelClickListen {
        fun onClickCancel()
    }

    /**
     * 设置确认按钮的监听
     *
     * @param onClickListen
     */
    fun setConfirmListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    /**
     * 设置取消按钮的监听
     *
     * @param onClickListen
     */
    fun setCancelListen(onClickListen: OnCancelClickListen) {
        onClickCancelListen = onClickListen
    }

}

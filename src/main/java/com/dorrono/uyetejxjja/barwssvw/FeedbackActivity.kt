/*
 * Collects a feedback type, a feedback text and an 11-character contact number, checks them and
 * sends them as a FeedbackRequest through FeedbackViewModel. BaseViewModelActivity calls initVM,
 * which gets the view model from Koin, before the layout exists, and calls startObserve after
 * initView, so the observer is in place before any send can finish. A reply carrying a message is
 * toasted and closes the screen, whether the backend accepted the feedback or not. A failed
 * request shows nothing and leaves the form open. The radio group keeps feedbackType in step with
 * the checked button, and a small dialog copies a fixed text to the clipboard.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.barqssx.gaseqqsx.FeedbackViewModel
import com.heyetxga.ioieueukx.FeedbackRequest
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseViewModelActivity
import com.vsarwqw.vxvzrwwd.StringCheckUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.AppVersionUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.DeviceUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseViewModelActivity<FeedbackViewModel>() {

    private var mDialog: Dialog? = null

    /**
     * Sent as the request's feedback type; it stays 1 until the radio group reports a change, and
     * the four buttons map to 1, 2, 3 and 99.
     */
    var feedbackType = 1

    override fun initVM(): FeedbackViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int {
        return R.layout.ddwxdxr_dmgzp_izkiv
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "意见反馈"
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }

        findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val contentEditText = findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg)
                // Only warns, once per change that leaves 200 or more characters; this watcher
                // neither cuts nor blocks the text.
                if (contentEditText.text.length >= 200) {
                    ToastUtils.showShort("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<EditText>(R.id.rmccj_tmwonuc_myib).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        val radioGroup = findViewById<RadioGroup>(R.id.wchpr_ctpch_ywfz)
        // Each branch stores the type and gives the checked button one color and the other three
        // another, so exactly one button looks selected.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.nzdrb_tfnkou_pwgcyz -> {
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.njd_izbxssx_dbyk).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.lyuvg_wndtsn_jitn_qklnf).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.xwrz_jthuwm_xxbqi).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.nzdrb_tfnkou_pwgcyz).setTextColor(resources.getColor(R.color.mmfve_etuagx_pikxa_joet))
                }
                R.id.xwrz_jthuwm_xxbqi -> {
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.njd_izbxssx_dbyk).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.lyuvg_wndtsn_jitn_qklnf).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.xwrz_jthuwm_xxbqi).setTextColor(resources.getColor(R.color.mmfve_etuagx_pikxa_joet))
                    findViewById<RadioButton>(R.id.nzdrb_tfnkou_pwgcyz).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                }
                R.id.lyuvg_wndtsn_jitn_qklnf -> {
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.njd_izbxssx_dbyk).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.lyuvg_wndtsn_jitn_qklnf).setTextColor(resources.getColor(R.color.mmfve_etuagx_pikxa_joet))
                    findViewById<RadioButton>(R.id.xwrz_jthuwm_xxbqi).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.nzdrb_tfnkou_pwgcyz).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                }
                R.id.njd_izbxssx_dbyk -> {
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.njd_izbxssx_dbyk).setTextColor(resources.getColor(R.color.mmfve_etuagx_pikxa_joet))
                    findViewById<RadioButton>(R.id.lyuvg_wndtsn_jitn_qklnf).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.xwrz_jthuwm_xxbqi).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                    findViewById<RadioButton>(R.id.nzdrb_tfnkou_pwgcyz).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
                }
            }
        }

        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.bwmr_nvyuvp_udwbnid_yubgha).setOnClickListener {
            val phoneEditText = findViewById<EditText>(R.id.rmccj_tmwonuc_myib)
            // The length is counted before trimming, so "1380000000" (10 digits) stops here with
            // the phone-number toast, and so does an 11-digit number with a trailing space.
            if (phoneEditText.text.toString().length != 11) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener;
            }

            val contentEditText = findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg)
            // trim { it <= ' ' } strips spaces and control characters at both ends, so text made
            // only of blanks counts as empty.
            if (StringCheckUtils.isEmpty(contentEditText.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener;
            }

            // This reads the same field as phoneEditText; its trimmed text is what is sent as the
            // contact.
            val contactEditText = findViewById<EditText>(R.id.rmccj_tmwonuc_myib)
            if (StringCheckUtils.isEmpty(contactEditText.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener;
            }
            if (contactEditText.text.toString().length != 11) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener;
            }

            // appSource is the fixed "zdbsll" that UpdateCheckClick also sends, and version and
            // device id come from the utility classes at send time.
            val feedbackRequest = FeedbackRequest()
            feedbackRequest.setAppSource("zdbsll")
            feedbackRequest.setAppVersion(AppVersionUtils.getAppVersionName())
            feedbackRequest.setDeviceId(DeviceUtils.getUniqueDeviceId())
            // The content is trimmed the same way as in the empty check, so leading and trailing
            // blanks are never sent.
            feedbackRequest.setContent(findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg).text.toString().trim { it <= ' ' })
            feedbackRequest.setContactInformation(contactEditText.text.toString().trim { it <= ' ' })
            feedbackRequest.setFeedbackType(feedbackType)
            // sendFeedback returns at once and runs the request on the view model's scope; the
            // outcome arrives only through the feedback LiveData observed in startObserve, so a
            // second tap before the reply sends a second request.
            mViewModel.sendFeedback(feedbackRequest)
        }

        findViewById<TextView>(R.id.popi_kbdl_wcgw).setOnClickListener {
            showContact()
        }

        findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length out of 200, for example "57/200"; a null Editable shows
                // "0/200".
                findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg).text = "${s?.length ?: 0}/200"
            }
        })
    }

    override fun startObserve() {
        // Observed with the activity as owner, so a reply that comes while the screen is stopped
        // is delivered when it starts again. Any non-null message finishes the screen, a rejection
        // as well as an acceptance.
        mViewModel.feedback.observe(this) {
            ToastUtils.showShort(it)
            finish()
        }
    }

    /**
     * The Dialog is created once and reused, but setContentView runs on every call, so the views
     * are new each time and their listeners must be attached again, as the lines below do.
     */
    private fun showContact() {
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.nifdc_anlgrxj_yygfp)
        }
        mDialog!!.setContentView(R.layout.yxtm_gqvui)
        mDialog!!.findViewById<View>(R.id.wkt_sugmozh_jrlzq).setOnClickListener {
            mDialog!!.dismiss()
        }

        mDialog!!.findViewById<View>(R.id.lnkgd_bmfi_feym).setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Puts the fixed text on the clipboard under the label "Label"; the toast uses the
            // application context.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }

        // A tap outside the dialog closes it; otherwise only the close view dismisses it.
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }
}

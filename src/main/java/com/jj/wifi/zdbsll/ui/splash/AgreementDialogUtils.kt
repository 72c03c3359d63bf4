/*
 * Builds the first-launch consent message with two tappable policy titles and shows it in a dialog
 * that back presses and outside taps cannot close, so the user must pick a button. 同意 calls
 * onAgree and 不同意 calls onDelay. link appends one title and attaches the span that opens its page.
 */
package com.jj.wifi.zdbsll.ui.splash

import android.app.Activity
import android.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.vsarwqw.vxvzrwwd.SpUtils

/** The user-agreement and privacy-policy dialog of the first launch. */
object AgreementDialogUtils {

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
        val text = SpannableStringBuilder("欢迎使用！请您阅读并同意")
        link(activity, text, "《用户协议》", "user_agreement")
        text.append("和")
        link(activity, text, "《隐私政策》", "privacy_agreement")
        text.append("，同意后即可开始使用。")
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议和隐私政策")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callBack.onAgree() }
            .setNegativeButton("不同意") { _, _ -> callBack.onDelay() }
            .show()
        // Without LinkMovementMethod on the message view, the spans would draw but not react to
        // taps. The view is looked up after show() so that it exists.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /** A tap on a policy is remembered under "agreementDialogIsClick" and opens the URL the launch stored. */
    private fun link(activity: Activity, text: SpannableStringBuilder, title: String, key: String) {
        // The span covers exactly the appended title, from the old text length to the new one.
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SpUtils.set("agreementDialogIsClick", true)
                SpUtils.getString(key)?.let { WebPageUtils.showWeb1(activity, it, title) }
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

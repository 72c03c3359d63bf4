/*
 * Checks FeedbackActivity against StandInServer, started on a free port before each test and
 * stopped after it. up passes that port to the app through the app.server.base system property and
 * empties the server's recorded feedbacks, so each test's assertions on StandInServer.feedbacks
 * see only its own posts. down clears the property again. The tests cover the character counter,
 * phone and blank-content validation, a successful post that finishes the screen, and the contact
 * dialog copying a number to the clipboard.
 */
package com.dorrono.uyetejxjja.barwssvw

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.jj.wifi.zdbsll.R
import com.jj.wifi.zdbsll.stubserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Feedback against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun up() {
        // start returns the port the server listens on, and that port builds the base URL below.
        val port = StandInServer.start(0)
        System.setProperty("app.server.base", "http://127.0.0.1:$port/")
        StandInServer.feedbacks.clear()
    }

    @After
    fun down() {
        StandInServer.stop()
        System.clearProperty("app.server.base")
    }

    private fun open(): FeedbackActivity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    @Test
    fun tenDigitPhoneIsRefusedAndAValidOneReachesTheServer() {
        val a = open()
        assertEquals("意见反馈", a.findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text.toString())
        a.findViewById<RadioButton>(R.id.xwrz_jthuwm_xxbqi).isChecked = true
        a.findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg).setText("测速结果不准")
        // The counter shows content length over 200, so the six characters typed give 6/200.
        assertEquals("6/200", a.findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg).text.toString())

        // Ten digits is one short of the eleven-digit number used below, so validation refuses it
        // with a toast before any request is made.
        a.findViewById<EditText>(R.id.rmccj_tmwonuc_myib).setText("1380013800")
        a.findViewById<View>(R.id.bwmr_nvyuvp_udwbnid_yubgha).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Idling first lets any queued work run, so an empty feedback list means nothing was
        // posted, not just nothing posted yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StandInServer.feedbacks.isEmpty())
        assertFalse(a.isFinishing)

        a.findViewById<EditText>(R.id.rmccj_tmwonuc_myib).setText("13800138000")
        a.findViewById<View>(R.id.bwmr_nvyuvp_udwbnid_yubgha).performClick()
        // The post is answered on another thread, so the main looper is idled in a loop for up to
        // 5 s of real time until the screen finishes; the assertion after the loop fails if it
        // never does.
        val end = System.currentTimeMillis() + 5000
        while (!a.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(a.isFinishing)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // single also fails unless exactly one feedback reached the server.
        val sent = StandInServer.feedbacks.single()
        assertEquals("测速结果不准", sent.get("content").asString)
        assertEquals("13800138000", sent.get("contactInformation").asString)
        // The radio button checked at the start of this test is sent as feedbackType 3.
        assertEquals(3, sent.get("feedbackType").asInt)
    }

    @Test
    fun blankContentIsRefused() {
        val a = open()
        // Content of only spaces counts as blank, so the toast appears even though the phone
        // number is valid.
        a.findViewById<EditText>(R.id.fxt_ekzzpyo_bqzvrg).setText("   ")
        a.findViewById<EditText>(R.id.rmccj_tmwonuc_myib).setText("13800138000")
        a.findViewById<View>(R.id.bwmr_nvyuvp_udwbnid_yubgha).performClick()
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StandInServer.feedbacks.isEmpty())
    }

    @Test
    fun contactUsCopiesTheNumber() {
        val a = open()
        a.findViewById<View>(R.id.popi_kbdl_wcgw).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.lnkgd_bmfi_feym).performClick()
        // The dialog's copy button puts the number on the primary clip; the !! fails the test if
        // nothing was copied.
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("123456789", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The other dialog button dismisses the dialog.
        dialog.findViewById<View>(R.id.wkt_sugmozh_jrlzq).performClick()
        assertFalse(dialog.isShowing)
    }
}

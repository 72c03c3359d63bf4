/*
 * Exercises the saved Wi-Fi password list and its add/edit screen. Entries persist as a JSON array
 * under the SpUtils key "password_list", which saved() parses with Gson so the test checks storage
 * as well as the rows. Both adding and editing go through fillAndSave. It takes the edit screen
 * the book started for a result, fills it in, saves, and passes RESULT_OK back so the book
 * refreshes. rowView forces a measure and layout pass, because without one the RecyclerView has no
 * view holders to inspect.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heyetxga.ioieueukx.WifiPasswordBean
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiPasswordBookTest {

    /**
     * A missing key is read as "[]", so an untouched store gives an empty list instead of null.
     */
    private fun saved(): List<WifiPasswordBean> =
        Gson().fromJson(SpUtils.getString("password_list") ?: "[]", object : TypeToken<List<WifiPasswordBean>>() {}.type)

    /**
     * Lays the list out at 480×800 so holders get bound; returns null when no holder exists at
     * that position.
     */
    private fun rowView(book: WifiPasswordActivity, position: Int): View? {
        val list = book.findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Opens the add/edit screen the book started, fills it in, saves, and hands the result back. */
    private fun fillAndSave(book: WifiPasswordActivity, remarks: String, name: String, password: String) {
        val started = shadowOf(book).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(WifiPasswordEditActivity::class.java, started.intent).setup().get()
        edit.findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).setText(remarks)
        edit.findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).setText(name)
        edit.findViewById<EditText>(R.id.yuh_tkwl_vpwfkx_wqni).setText(password)
        // The first click picks the option that the row later shows as its place, and the second
        // click saves.
        edit.findViewById<View>(R.id.ycsv_wapd_qdhm_punhxs).performClick()
        edit.findViewById<View>(R.id.ghu_xzvbavd_hnuxgce).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        // Robolectric does not pass results between separately built activities, so the result is
        // handed to the book by hand.
        shadowOf(book).receiveResult(started.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun savedPasswordShowsCanBeEditedAndDeleted() {
        val book = Robolectric.buildActivity(WifiPasswordActivity::class.java).setup().get()
        // An empty book shows its empty view in place of rows
        assertNull(rowView(book, 0)!!.findViewById<View>(R.id.wifi_pwd_name))

        book.findViewById<View>(R.id.mhq_rkqx_oaxvxpc_tudvmq).performClick()
        fillAndSave(book, "楼下", "Home", "12345678")
        var row = rowView(book, 0)!!
        assertEquals("Home", row.findViewById<TextView>(R.id.wifi_pwd_name).text.toString())
        assertEquals("12345678", row.findViewById<TextView>(R.id.wifi_pwd_password).text.toString())
        // The place column shows the option picked in fillAndSave, not the typed remarks.
        assertEquals("公司", row.findViewById<TextView>(R.id.wifi_pwd_place).text.toString())

        row.findViewById<View>(R.id.uftg_kgke_zdaqm).performClick()
        val clipboard = book.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Copying puts the password as the first item of the primary clip.
        assertEquals("12345678", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // This button starts the same edit screen for a result, which fillAndSave then takes over.
        row.findViewById<View>(R.id.qnuu_psju_mvyq_esria).performClick()
        fillAndSave(book, "楼下", "Home", "87654321")
        row = rowView(book, 0)!!
        assertEquals("87654321", row.findViewById<TextView>(R.id.wifi_pwd_password).text.toString())
        // The edit replaces the entry in place: one stored item, still with id 1, not a second
        // appended entry.
        assertEquals(1, saved().size)
        assertEquals(1, saved()[0].id)

        row.findViewById<View>(R.id.wpan_ettep_prmjmv).performClick()
        // Delete only removes the entry after its confirmation dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wifi_delete_sure).performClick()
        assertNull(rowView(book, 0)!!.findViewById<View>(R.id.wifi_pwd_name))
        // The stored JSON shrinks as well as the adapter.
        assertTrue(saved().isEmpty())
    }

    @Test
    fun emptyPasswordIsRefused() {
        // Built without an intent, so the validation is checked on its own, apart from the book.
        val edit = Robolectric.buildActivity(WifiPasswordEditActivity::class.java).setup().get()
        edit.findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).setText("楼下")
        edit.findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).setText("Home")
        // Remarks and name are filled and an option is picked, but the password field is left
        // empty.
        edit.findViewById<View>(R.id.cqai_gcejd_dpylz).performClick()
        edit.findViewById<View>(R.id.ghu_xzvbavd_hnuxgce).performClick()

        assertEquals("请输入wifi密码", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        // The refused save wrote nothing, so the key is still absent.
        assertNull(SpUtils.getString("password_list"))
    }
}

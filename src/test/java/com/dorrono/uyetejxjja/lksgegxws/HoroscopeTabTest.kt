/*
 * Checks ConstellationFragment in a bare FragmentActivity host, loading fortunes from
 * StandInServer through the app.server.base property. The sign position saved in SpUtils decides
 * which sign the tab loads. The tests wait until the fragment's astroFortuneBean is filled, then
 * compare its labels and ratings with the server's own answer, which fortune fetches directly. The
 * second test picks a sign in StarSelectActivity, which saves the new position itself, and hands a
 * cancelled result back to the host; the tab still reloads for the new sign.
 */
package com.dorrono.uyetejxjja.lksgegxws

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jj.wifi.zdbsll.R
import com.jj.wifi.zdbsll.stubserver.StandInServer
import com.vsarwqw.vxvzrwwd.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The horoscope tab hosted the way MainActivity hosts it: a fragment in a plain activity. */
@RunWith(RobolectricTestRunner::class)
class HoroscopeTabTest {

    class Host : FragmentActivity()

    private var port = 0

    @Before
    fun setUp() {
        port = StandInServer.start(0)
        System.setProperty("app.server.base", "http://127.0.0.1:$port/")
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty("app.server.base")
    }

    /** The server's answer for a sign, fetched directly, to compare the tab with. */
    private fun fortune(astroid: Int): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:$port/astro/fortune?appkey=k&astroid=$astroid").readText())
            .asJsonObject.getAsJsonObject("result")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(check: () -> Boolean) {
        // Polls every 20 ms for up to 15 s of real time, idling the main looper each round so
        // posted results reach the views, and fails the test on timeout.
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            idle()
        }
    }

    private fun host(): Pair<Host, ConstellationFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val tab = ConstellationFragment()
        // commitNow attaches the fragment's view at once, so requireView works straight after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        return host to tab
    }

    private fun ConstellationFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun ConstellationFragment.rating(id: Int) = requireView().findViewById<RatingBar>(id).rating

    @Test
    fun savedSignIsFilledFromTheServerAndMonthTabShowsMonthTexts() {
        // Saved position 5 is shown as 双子座 and matches astroid 3 on the server; position 1 later
        // matches astroid 11, so the two use different numberings.
        SpUtils["star_position"] = 5
        val (_, tab) = host()
        waitUntil { tab.astroFortuneBean != null }
        val expected = fortune(3)
        val today = expected.getAsJsonObject("today")

        assertEquals("双子座", tab.text(R.id.htw_jriurl_zasq))
        assertEquals("5.21-6.21", tab.text(R.id.vfifi_vlzvtyh_jgmjfg))
        assertEquals(today.get("summary").asFloat, tab.rating(R.id.hoerg_vhgoqia_djvw_iphtz))
        assertEquals(today.get("love").asFloat, tab.rating(R.id.rid_uvkel_zmivjb))
        // Health is shown as a percentage of 5: a health of 4 gives 4.0 / 5 * 100 = 80.0%.
        assertEquals("${today.get("health").asInt.toDouble() / 5 * 100}%", tab.text(R.id.pqk_izlhn_fokh_bxpfncg))
        assertEquals(today.get("presummary").asString, tab.text(R.id.vnib_guijhno_pumx_rsaoiw))
        // Before any period tab is chosen, the job text comes from the week section.
        assertEquals(expected.getAsJsonObject("week").get("job").asString, tab.text(R.id.gdcyu_kjmdddo_vptobcn))

        val month = tab.requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah)
        month.performClick()
        idle()
        assertEquals(expected.getAsJsonObject("month").get("job").asString, tab.text(R.id.gdcyu_kjmdddo_vptobcn))
        assertEquals(expected.getAsJsonObject("month").get("love").asString, tab.text(R.id.hbhw_vnbxdee_dyhev_nlcixy))
        // Index 3 is the bottom drawable: the selected month tab carries one and the other button
        // has none.
        assertNotNull(month.compoundDrawables[3])
        assertNull(tab.requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).compoundDrawables[3])
    }

    @Test
    fun pickingAnotherSignInThePickerReloadsTheTab() {
        SpUtils["star_position"] = 5
        val (host, tab) = host()
        waitUntil { tab.astroFortuneBean != null }

        tab.requireView().findViewById<View>(R.id.jqc_rhlyq_fqawpap_zubbx).performClick()
        idle()
        // The sign row starts the picker for result through the host.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(StarSelectActivity::class.java.name, request.intent.component!!.className)

        val picker = Robolectric.buildActivity(StarSelectActivity::class.java, request.intent).setup().get()
        idle()
        val grid = picker.findViewById<RecyclerView>(R.id.hthtj_vrvuorh_qejidol_xnkflq)
        // The saved sign (position 5) is the only one marked.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.cdgj_kcylp_dbgkjk).visibility)
        // Adapter index 4 holds saved position 5, and tapping index 0 saves 1, so saved positions
        // start at 1.
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cdgj_kcylp_dbgkjk).visibility)

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(picker.isFinishing)
        assertEquals(1, SpUtils.getInt("star_position"))

        // A cancelled result with no data still makes the tab reload from the position the picker
        // saved, here 1, which loads astroid 11.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        waitUntil { tab.astroFortuneBean?.result?.astroid == 11 }
        assertEquals("水瓶座", tab.text(R.id.htw_jriurl_zasq))
        assertEquals(fortune(11).getAsJsonObject("today").get("summary").asFloat, tab.rating(R.id.hoerg_vhgoqia_djvw_iphtz))
    }
}

/*
 * Covers the junk cleaner, the APK cleaner and the QR scanner. Rx computation timers run on a
 * virtual TestScheduler, while IO and main-thread work run inline on trampolines, so file scans
 * and their UI updates finish within each call. Every test starts from an emptied external storage
 * directory, which the APK tests fill with 1 KB files. The QR test writes a rendered code to a PGM
 * file and points the scanner view at it through QRCodeView.FRAME_PROPERTY, which down() clears
 * again.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.bwerasxx.iueekxkas.AppStateStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.ApkFileAdapter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CleaningToolsTest {

    /**
     * The rule is placed on the getter so JUnit finds it on the Kotlin property; the folder is
     * deleted after each test.
     */
    @get:Rule
    val temp = TemporaryFolder()

    private val clock = TestScheduler()

    /**
     * The external storage root that the APK tests fill and that up() empties.
     */
    @Suppress("DEPRECATION")
    private val storage: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun up() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Creates the root if it is missing, then deletes anything earlier tests left, since a
        // scan would list it.
        storage.mkdirs()
        storage.listFiles()?.forEach { it.deleteRecursively() }
    }

    @After
    fun down() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        System.clearProperty(QRCodeView.FRAME_PROPERTY)
    }

    @Test
    fun junkCleanEndsOnTheDoneScreenWithTheSize() {
        // Seeded with 300 so the done screen shows "300MB", while the clean itself resets the
        // store to 0.
        AppStateStore.getInstance().rubbish_size = 300
        val junkClean = Robolectric.buildActivity(JunkCleanActivity::class.java).setup().get()

        // 10 virtual seconds finish the scan; after the click, 6 more finish cleaning and start
        // the result screen.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals("扫描完成", junkClean.findViewById<TextView>(R.id.gunvq_graox_cexir_xftr).text.toString())
        junkClean.findViewById<View>(R.id.bfbf_hkigz_mnpot_wvbk).performClick()
        clock.advanceTimeBy(6, TimeUnit.SECONDS)

        val next = shadowOf(junkClean).nextStartedActivity
        assertEquals(OptimizeResultActivity::class.java.name, next.component!!.className)
        // "from_statu" 2 makes OptimizeResultActivity show the junk-clean title checked below.
        assertEquals(2, next.getIntExtra("from_statu", 0))
        assertEquals(0, AppStateStore.getInstance().rubbish_size)
        val result = Robolectric.buildActivity(OptimizeResultActivity::class.java, next).setup().get()
        assertEquals("清理垃圾", result.findViewById<TextView>(R.id.egzjy_okvby_cilqfb).text.toString())
        assertEquals("300MB", result.findViewById<TextView>(R.id.ylb_fccg_zxcs).text.toString())
    }

    /**
     * Writes a 1 KB file at the given path under storage, creating parent folders as needed.
     */
    private fun apk(path: String) = File(storage, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(1024))
    }

    /**
     * A 1080×4000 layout is tall enough for all 11 rows of the limit test to get holders before
     * the tap.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun selectedLabel(activity: ApkCleanActivity) =
        activity.findViewById<TextView>(R.id.jfa_munytj_vspx).text.toString()

    @Test
    fun apkCleanerDeletesTheChosenApkAndKeepsTheOther() {
        // One APK sits in a subfolder and one at the root, so the scan must walk folders; the .txt
        // file must not be listed.
        val keep = apk("Download/keep.apk")
        val gone = apk("gone.apk")
        File(storage, "notes.txt").writeText("not an apk")
        val apkClean = Robolectric.buildActivity(ApkCleanActivity::class.java).setup().get()
        val list = apkClean.findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr)
        val adapter = list.adapter as ApkFileAdapter
        // Compared as a set because the list order is not being tested.
        assertEquals(setOf("keep.apk", "gone.apk"), adapter.data.map { it.name }.toSet())

        tap(list, adapter.data.indexOfFirst { it.name == "gone.apk" })
        assertEquals("已选择1个", selectedLabel(apkClean))
        apkClean.findViewById<View>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).performClick()
        // The file is deleted only when the confirmation dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vvb_dlg_sure).performClick()

        assertFalse(gone.exists())
        assertTrue(keep.exists())
        assertEquals(listOf("keep.apk"), adapter.data.map { it.name })
        // After deleting, a new dialog reports the outcome in its title.
        assertEquals("删除成功", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.vvb_dlg_title).text.toString())
    }

    @Test
    fun atMostTenFilesCanBeChosen() {
        // Eleven files, one more than can be selected at once.
        repeat(11) { apk("app$it.apk") }
        val apkClean = Robolectric.buildActivity(ApkCleanActivity::class.java).setup().get()
        val list = apkClean.findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr)
        for (position in 0 until 11) tap(list, position)

        assertEquals("一次最多删除10个文件", ShadowToast.getTextOfLatestToast())
        assertEquals("已选择10个", selectedLabel(apkClean))
        // The eleventh tap is refused with a toast: its item stays unselected and the count stays
        // at 10.
        assertFalse((list.adapter as ApkFileAdapter).data[10].isSelect)
    }

    @Test
    fun emptyStorageShowsTheEmptyViewAndNoDelete() {
        val apkClean = Robolectric.buildActivity(ApkCleanActivity::class.java).setup().get()
        val adapter = apkClean.findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).adapter as ApkFileAdapter

        assertTrue(adapter.data.isEmpty())
        assertTrue(adapter.hasEmptyView())
        assertEquals("已选择0个", selectedLabel(apkClean))
        // With nothing found, 0 are selected and the delete button is disabled.
        assertFalse(apkClean.findViewById<View>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).isEnabled)
    }

    @Test
    fun qrScanShowsTheDecodedText() {
        val text = "WIFI:S:home;T:WPA;P:12345678;;"
        // The test only compares the decoded text with this input.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val frame = temp.newFile("frame.pgm")
        // Pixels are stored row by row, with set modules black (0) and all others white (255).
        val pixels = ByteArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0 else 0xFF.toByte()
        }
        // Binary PGM (P5) header: width, height and a maximum gray of 255, followed by the raw
        // bytes.
        frame.writeBytes("P5\n${matrix.width} ${matrix.height}\n255\n".toByteArray() + pixels)
        System.setProperty(QRCodeView.FRAME_PROPERTY, frame.path)

        val scan = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()
        // Polls in real time for up to 10 s, sleeping and idling the main looper every 50 ms until
        // the scanner starts a screen. On timeout, nextStartedActivity below is null and the !!
        // throws.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(scan).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        val next = shadowOf(scan).nextStartedActivity
        assertEquals(QrResultActivity::class.java.name, next.component!!.className)
        val result = Robolectric.buildActivity(QrResultActivity::class.java, next).setup().get()
        assertEquals(text, result.findViewById<TextView>(R.id.vvb_qr_result_text).text.toString())
    }
}

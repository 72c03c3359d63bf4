package com.dorrono.uyetejxjja.wtxuxhhds

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse.ScheduleListFragment
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.BirthdayListActivity
import com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex.EventEditActivity
import com.jj.wifi.zdbsll.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/**
 * The schedule tab's lists, the anniversary list, the reminder alarms and the lunar calendar.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleListsAndRemindersTest {

    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        // Destroying unregisters the fragments from EventBus, which outlives a test.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** The schedule tab in the given mode, hosted the way MainActivity hosts it, laid out. */
    private fun tab(listType: Int): AppCompatActivity {
        val host = start(AppCompatActivity::class.java)
        val tab = ScheduleListFragment()
        tab.listType = listType
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        layOut(host)
        return host
    }

    private fun layOut(activity: Activity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun alarms() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    ).scheduledAlarms

    private fun schedule(id: Int, begin: Calendar, repeat: Int, vararg reminds: RemindBean): Schedule {
        val y = begin.get(Calendar.YEAR)
        val m = begin.get(Calendar.MONTH) + 1
        val d = begin.get(Calendar.DAY_OF_MONTH)
        return ReminderClockManager.createNewSchedule().apply {
            this.id = id
            date = "${y}年${m}月${d}日"
            content = "日程$id"
            beginYear = y; beginMonth = m; beginDay = d
            beginHour = begin.get(Calendar.HOUR_OF_DAY); beginMinute = begin.get(Calendar.MINUTE)
            timeInMinutes = beginHour * 60 + beginMinute
            remindList = reminds.toMutableList()
            repeatSetting = repeat
        }
    }

    private fun at(daysFromToday: Int, hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysFromToday)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun lunarConversionGivesTheKnownLunarDates() {
        assertArrayEquals(arrayOf("正月", "初一", "甲辰"), LunarUtils.solarToLunar(2024, 2, 10))
        assertArrayEquals(arrayOf("腊月", "三十", "癸卯"), LunarUtils.solarToLunar(2024, 2, 9))
        assertArrayEquals(arrayOf("正月", "初一", "癸卯"), LunarUtils.solarToLunar(2023, 1, 22))
        assertArrayEquals(arrayOf("正月", "初一", "乙巳"), LunarUtils.solarToLunar(2025, 1, 29))
        assertArrayEquals(arrayOf("八月", "十五", "甲辰"), LunarUtils.solarToLunar(2024, 9, 17))
        // Leap months: 2023 repeats the second month, 2025 the sixth.
        assertArrayEquals(arrayOf("闰二月", "初一", "癸卯"), LunarUtils.solarToLunar(2023, 3, 22))
        assertArrayEquals(intArrayOf(2025, 7, 25), LunarUtils.lunarToSolar(2025, 6, 1, true))
        assertArrayEquals(intArrayOf(2025, 6, 25), LunarUtils.lunarToSolar(2025, 6, 1, false))
    }

    @Test
    fun scheduleTabGroupsSavedSchedulesUnderTheirDatesInOrder() {
        val later = at(3, 10, 0)
        ScheduleManager.insertSchedule(schedule(1, later, 0))
        ScheduleManager.insertSchedule(schedule(2, at(1, 18, 0), 0))
        ScheduleManager.insertSchedule(schedule(3, at(3, 8, 30), 0))

        val host = tab(0)
        val shown = texts(host.findViewById(R.id.eeiof_qdlnlof_fweq_lzrnv))
        val laterDate = schedule(0, later, 0).date
        val earlierDate = schedule(0, at(1, 0, 0), 0).date
        // Earlier date first; within a date, the earlier time first.
        assertTrue(shown.indexOf(earlierDate) in 0 until shown.indexOf(laterDate))
        assertTrue(shown.indexOf("日程3") in shown.indexOf(laterDate) until shown.indexOf("日程1"))
        assertTrue(shown.indexOf("日程2") in shown.indexOf(earlierDate) until shown.indexOf(laterDate))
    }

    @Test
    fun manySchedulesOnFewDatesAreListedInDateOrder() {
        // 32 schedules over five dates, stored in this order of days from today.
        val days = listOf(0, 3, 2, 1, 4, 3, 2, 0, 1, 3, 0, 0, 3, 2, 4, 1, 3, 3, 1, 3, 3, 0, 4, 1, 3, 1, 3, 4, 3, 1, 1, 1)
        days.forEachIndexed { i, day -> ScheduleManager.insertSchedule(schedule(i + 1, at(day, 9, 0), 0)) }

        val list = tab(0).findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv)
        val groups = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ScheduleDateGroup).date }
        assertEquals((0..4).map { schedule(0, at(it, 0, 0), 0).date }, groups)
    }

    @Test
    fun birthdayListShowsWhatTheEditorSavesAndDeletesOnlyOnConfirm() {
        // The editor saves only with storage granted.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(BirthdayListActivity::class.java).setup()
        controllers.add(controller)
        val screen = controller.get()
        idle()
        assertEquals("生日列表", screen.findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text.toString())
        for (name in listOf("小明", "小红")) {
            screen.findViewById<View>(R.id.gge_lbng_chqfc_mgtw).performClick()
            val editor = start(EventEditActivity::class.java, shadowOf(screen).nextStartedActivity)
            editor.findViewById<EditText>(R.id.yzesb_ynjyojt_fxcpipb).setText(name)
            editor.findViewById<View>(R.id.gge_lbng_chqfc_mgtw).performClick()
            idle()
            assertTrue(editor.isFinishing)
            controller.pause().resume()
            // 添加 ignores a second click within half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        ReminderClockManager.setupBirthdayClock(BirthdayManager.getBirthdayList()[1], 1, 3600)
        assertEquals(1, alarms().size)
        layOut(screen)
        val list = screen.findViewById<RecyclerView>(R.id.eeiof_qdlnlof_fweq_lzrnv)
        assertEquals(listOf("小明", "小红"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.wtx_row_name).text.toString()
        })

        // The row's revealed 删除, then 取消, then 删除 again and 确定.
        for ((button, left) in listOf(
            R.id.ulmvo_rdwnl_rkngst to listOf("小明", "小红"), R.id.eic_cdskahg_bzrbaq_vunp to listOf("小明")
        )) {
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.varv_ffuevwx_nlar).performClick()
            idle()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            idle()
            assertEquals(left, BirthdayManager.getBirthdayList().map { it.nickName })
            assertEquals(left.size, list.adapter!!.itemCount)
        }
        assertEquals(0, alarms().size)
    }

    @Test
    fun nextReminderFollowsTheRepeatSettingAndTheLeads() {
        // Weekly, begun two weeks ago: the next same weekday whose 5-minutes-before is ahead.
        val weeklyBegin = at(-14, 9, 0)
        ReminderClockManager.scheduleNextSchedule(schedule(1, weeklyBegin, 2, RemindBean(3, 5)))
        val weekly = (weeklyBegin.clone() as Calendar).apply { add(Calendar.MINUTE, -5) }
        while (weekly.timeInMillis <= System.currentTimeMillis()) weekly.add(Calendar.DAY_OF_MONTH, 7)

        // One day before and on time, beginning in two days: the day-before reminder comes first.
        val soon = at(2, 20, 0)
        ReminderClockManager.scheduleNextSchedule(schedule(2, soon, 0, RemindBean(2, 0), RemindBean(7, 1440)))

        // Lunar yearly on the 15th of the eighth month, begun a year ago: this or next lunar year.
        val now = Calendar.getInstance()
        val lunarNow = LunarUtils.lunarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        val first = LunarUtils.lunarToSolar(lunarNow[0] - 1, 8, 15, false)
        val lunarBegin = Calendar.getInstance().apply { clear(); set(first[0], first[1] - 1, first[2], 10, 0) }
        ReminderClockManager.scheduleNextSchedule(schedule(3, lunarBegin, 6, RemindBean(2, 0)))
        var next = LunarUtils.lunarToSolar(lunarNow[0], 8, 15, false)
        var lunarExpected = Calendar.getInstance().apply { clear(); set(next[0], next[1] - 1, next[2], 10, 0) }
        if (lunarExpected.timeInMillis <= System.currentTimeMillis()) {
            next = LunarUtils.lunarToSolar(lunarNow[0] + 1, 8, 15, false)
            lunarExpected = Calendar.getInstance().apply { clear(); set(next[0], next[1] - 1, next[2], 10, 0) }
        }

        // A schedule marked done loses the alarm it had.
        val done = schedule(4, at(1, 9, 0), 0, RemindBean(2, 0))
        ReminderClockManager.setupScheduleClock(done, 600)
        done.iSign = true
        ReminderClockManager.scheduleNextSchedule(done)

        val byId = alarms().associate {
            shadowOf(it.operation).savedIntent.getIntExtra("schedule_id", -1) to it.triggerAtMs
        }
        assertEquals(
            mapOf(
                1 to weekly.timeInMillis,
                2 to soon.timeInMillis - 24 * 3600_000L,
                3 to lunarExpected.timeInMillis
            ),
            byId
        )
    }

    @Test
    fun anniversaryListAddOpensTheAnniversaryEditor() {
        val list = start(CommemorationDayListActivity::class.java)
        list.findViewById<View>(R.id.gge_lbng_chqfc_mgtw).performClick()
        idle()
        val editor = start(EventEditActivity::class.java, shadowOf(list).nextStartedActivity)
        idle()
        assertEquals("创建纪念日", editor.findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text.toString())
    }
}

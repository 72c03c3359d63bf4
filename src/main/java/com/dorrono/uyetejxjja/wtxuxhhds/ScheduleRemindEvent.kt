package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * EventBus message asking the schedule tab to show the reminder of a schedule.
 */
class ScheduleRemindEvent(var message: String, var schedule_id: Int)

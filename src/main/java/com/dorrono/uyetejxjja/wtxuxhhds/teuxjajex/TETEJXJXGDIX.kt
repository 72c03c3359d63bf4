package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

/** The reminder settings screen (request 10001, result "remindSettingList"). */
typealias TETEJXJXGDIX = ReminderSettingActivity

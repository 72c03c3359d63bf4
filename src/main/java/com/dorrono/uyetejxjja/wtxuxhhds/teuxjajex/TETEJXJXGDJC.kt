package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

/** The schedule detail screen, opened from a schedule row. */
typealias TETEJXJXGDJC = ScheduleDetailActivity

package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

/** The schedule/birthday/anniversary editor host: the lists start it by this name and by the readable one. */
typealias TETEJXJXGDIZ = EventEditActivity

typealias ScheduleEditActivity = EventEditActivity

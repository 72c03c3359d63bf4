package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * A schedule category: imageString is the drawable (mipmap) id of its tile, data its name.
 */
data class ScheduleCategory(
    var id: Int,
    var imageString: Int,
    var data: String,
)

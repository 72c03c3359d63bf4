package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * A commemoration day (anniversary). mMonth is 1-based; days holds the reminder leads in days.
 */
data class CommemorationDay(
    var id: Int = 0,
    var nickName: String = "",
    var isLunar: Boolean = false,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var days: MutableList<Int> = mutableListOf(),
)

package com.dorrono.uyetejxjja.wtxuxhhds

/**
 * A birthday. mMonth is 1-based; days holds the reminder leads in days (0, 1, 3, 7).
 */
data class Birthday(
    var id: Int = 0,
    var nickName: String = "",
    var isLunar: Boolean = false,
    var isGoneYear: Boolean = false,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var days: MutableList<Int> = mutableListOf(),
)

package com.dorrono.uyetejxjja.wtxuxhhds

import java.io.Serializable

/**
 * One reminder of a schedule. type: 1 none, 2 on time, 3 5 min, 4 10 min, 5 30 min, 6 1 h,
 * 7 1 day, 8 3 days (data is the lead in minutes), 9 custom (data counted in customType units:
 * 1 minutes, 2 hours, 3 days).
 */
data class RemindBean(
    var type: Int,
    var data: Int,
    var customType: Int = 0,
) : Serializable


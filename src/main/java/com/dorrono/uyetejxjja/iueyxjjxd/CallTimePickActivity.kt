package com.dorrono.uyetejxjja.iueyxjjxd

/**
 * Picks the delay before the mock call. Opened with the current delay in "time"; a tap on a delay
 * answers 102 with it in "selectTime".
 */
class CallTimePickActivity : PickListActivity() {

    override val pageTitle = "来电时间"
    override val values = listOf(5, 10, 30, 60, 120, 300)
    override val inKey = "time"
    override val defaultValue = 5
    override val resultCode = 102
    override val outKey = "selectTime"

    override fun label(value: Int) = "${value}s后"
}

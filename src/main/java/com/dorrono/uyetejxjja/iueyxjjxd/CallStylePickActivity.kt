package com.dorrono.uyetejxjja.iueyxjjxd

import android.widget.RadioButton

/**
 * Picks the look of the mock call (IncomingCallActivity.styleColor). Opened with the current
 * style in "style"; a tap on a style answers 103 with it in "selectStyle".
 */
class CallStylePickActivity : PickListActivity() {

    override val pageTitle = "来电样式"
    override val values = (1..IncomingCallActivity.STYLES).toList()
    override val inKey = "style"
    override val defaultValue = 1
    override val resultCode = 103
    override val outKey = "selectStyle"

    override fun label(value: Int) = "来电样式$value"

    override fun decorate(button: RadioButton, value: Int) {
        button.setTextColor(IncomingCallActivity.styleColor(value))
    }
}

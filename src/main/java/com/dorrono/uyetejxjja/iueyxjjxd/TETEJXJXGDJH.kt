package com.dorrono.uyetejxjja.iueyxjjxd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS

/**
 * Picks the look of the mock call (IncomingCallActivity.styleColor). Opened with the current
 * style in "style"; a tap on a style answers 103 with it in "selectStyle".
 */
class TETEJXJXGDJH : TETEJXJXGDMW() {

    override fun setLayoutId(): Int = R.layout.iueyx_pick_list

    override fun initView(savedInstanceState: Bundle?) {
        TETEJXJXGDQS.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "来电样式"
        val group = findViewById<RadioGroup>(R.id.iueyx_pick_group)
        val current = intent.getIntExtra("style", 1)
        for (style in 1..IncomingCallActivity.STYLES) {
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.text = "来电样式$style"
            button.setTextColor(IncomingCallActivity.styleColor(style))
            group.addView(button)
            if (style == current) group.check(button.id)
            button.setOnClickListener {
                setResult(103, Intent().putExtra("selectStyle", style))
                finish()
            }
        }
    }

    override fun initData() {
    }
}

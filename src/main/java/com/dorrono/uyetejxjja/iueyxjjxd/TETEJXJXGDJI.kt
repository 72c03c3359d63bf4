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
 * Picks the delay before the mock call. Opened with the current delay in "time"; a tap on a delay
 * answers 102 with it in "selectTime".
 */
class TETEJXJXGDJI : TETEJXJXGDMW() {

    private val times = intArrayOf(5, 10, 30, 60, 120, 300)

    override fun setLayoutId(): Int = R.layout.iueyx_pick_list

    override fun initView(savedInstanceState: Bundle?) {
        TETEJXJXGDQS.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = "来电时间"
        val group = findViewById<RadioGroup>(R.id.iueyx_pick_group)
        val current = intent.getIntExtra("time", 5)
        for (time in times) {
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.text = "${time}s后"
            group.addView(button)
            if (time == current) group.check(button.id)
            button.setOnClickListener {
                setResult(102, Intent().putExtra("selectTime", time))
                finish()
            }
        }
    }

    override fun initData() {
    }
}

/*
 * Builds a single-choice list from values that subclasses supply. initView adds one radio button
 * per value, labelled by label and adjusted by decorate, and checks the one equal to the value
 * passed in. A tap answers resultCode with that value in outKey and closes the screen.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.jj.wifi.zdbsll.R
import com.vsarwqw.vxvzrwwd.StatusBarUtils

/**
 * A list of choices of the mock call, one radio button each. Opened with the current choice in
 * [inKey] (else [defaultValue]); a tap on a choice answers [resultCode] with it in [outKey].
 */
abstract class PickListActivity : BaseActivity() {

    protected abstract val pageTitle: String
    protected abstract val values: List<Int>
    protected abstract val inKey: String
    protected abstract val defaultValue: Int
    protected abstract val resultCode: Int
    protected abstract val outKey: String

    protected abstract fun label(value: Int): String

    /**
     * Called before the button joins the group; the default leaves it unchanged.
     */
    protected open fun decorate(button: RadioButton, value: Int) {}

    override fun setLayoutId(): Int = R.layout.iueyx_pick_list

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        // Back closes without setResult, so the caller gets neither 102 nor 103.
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }
        findViewById<TextView>(R.id.qdn_fczb_ldcdozh).text = pageTitle
        val group = findViewById<RadioGroup>(R.id.iueyx_pick_group)
        // If this value is not in values, no button starts checked.
        val current = intent.getIntExtra(inKey, defaultValue)
        for (value in values) {
            val button = RadioButton(this)
            // A fresh id is needed because RadioGroup.check selects by view id.
            button.id = View.generateViewId()
            button.text = label(value)
            decorate(button, value)
            group.addView(button)
            // Checked after addView, so the group already holds the button with that id.
            if (value == current) group.check(button.id)
            button.setOnClickListener {
                // Each listener captures its own loop value, so each button returns its own
                // choice.
                setResult(resultCode, Intent().putExtra(outKey, value))
                finish()
            }
        }
    }

    override fun initData() {
    }
}

package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

/**
 * 备注: edits the schedule's remark. Like the repeat and category screens it takes its start
 * value from the companion set by actionStart and returns "remarkString" with RESULT_OK.
 */
class RemarkActivity : BaseActivity() {

    companion object {
        var remarkString = ""

        fun actionStart(activity: Activity, code: Int, remark: String) {
            remarkString = remark
            activity.startActivityForResult(Intent(activity, RemarkActivity::class.java), code)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.wtx_remark
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.jb_remark_title))
        StatusBarUtils.darkMode(this, true)
        // 点击返回: no result, the editor keeps its remark
        findViewById<TextView>(R.id.ulmvo_rdwnl_rkngst).setOnClickListener {
            finish()
        }
        // 点击完成
        ClickUtils.doubleClick(findViewById<TextView>(R.id.gge_lbng_chqfc_mgtw), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                remarkString = findViewById<EditText>(R.id.jb_remark_edit).text.toString().trim()
                val intent = Intent()
                intent.putExtra("remarkString", remarkString)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun initData() {
        val editText = findViewById<EditText>(R.id.jb_remark_edit)
        editText.setText(remarkString)
        editText.setSelection(editText.text.length)
    }
}

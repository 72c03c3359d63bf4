/*
 * Shows the result screen after a check, with the "from_statu" extra choosing the texts: 5 for the
 * safety test, 6 for the speed test, and any other value keeps the layout's own texts. The speed
 * figures come from the testNet value of the AppStateStore singleton, and getNet maps that value
 * to a bandwidth tier. Below the texts, a RecyclerView with a ResultAdCardAdapter receives one
 * ResultCardItem(1) only when both BasisTask checks return true; otherwise it stays empty.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidx.basis.BasisTask
import com.bwerasxx.iueekxkas.AppStateStore
import com.heyetxga.ioieueukx.ResultCardItem
import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.ResultAdCardAdapter
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class WifiTestResultActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {

        val titleBar = findViewById<RelativeLayout>(R.id.sbkep_pxlbxh_xepu_ppspo)
        StatusBarUtils.setPaddingSmart(this, titleBar)

        // The default of 1 matches neither branch, so a missing extra leaves the texts unchanged.
        val fromStatus = intent.getIntExtra("from_statu", 1)
        if (fromStatus == 5) {
            val title = findViewById<TextView>(R.id.egzjy_okvby_cilqfb)
            title.text = "安全测试"
            val procState = findViewById<TextView>(R.id.uveeg_sfloy_qmkdu)
            procState.text = "检测完成"

            val procTxt = findViewById<TextView>(R.id.zsiwf_thrs_aeldmd_nmeq)
            procTxt.text = "该网络未发生安全隐患"
        } else if (fromStatus == 6) {
            val title = findViewById<TextView>(R.id.egzjy_okvby_cilqfb)
            title.text = "网络测速"
            val procState = findViewById<TextView>(R.id.uveeg_sfloy_qmkdu)
            // Prints testNet as it is, followed by "MB/S"; the line below shows getNet's tier for
            // the same value.
            procState.text = "${AppStateStore.getInstance().testNet}" + "MB/S"


            val tvProcNum = findViewById<TextView>(R.id.zsiwf_thrs_aeldmd_nmeq)
            tvProcNum.text = "相当于" + getNet() + "MB带宽"
        }


        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.ptiq_tabvea_rtccin_ritmopl)
            .setLayoutManager(linearLayoutManager)

        //设置适配器
        resultAdapter =
            ResultAdCardAdapter(ArrayList())

        findViewById<RecyclerView>(R.id.ptiq_tabvea_rtccin_ritmopl)
            .setAdapter(resultAdapter)

        resultAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data.get(position) as ResultCardItem
            when (view.getId()) {

                R.id.fohq_wnoknk_jzbrsph_iyhmgqi -> {
                    item.itemId
                }
            }
        }


        findViewById<ImageView>(R.id.juzq_qhlkzlm_evys).setOnClickListener {
            finish()
        }

        //填充列表数据
        val list: ArrayList<Any> = ArrayList()

        // Both checks must be true; otherwise an empty list is added and no card appears.
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()
        ) {
            val card = ResultCardItem(1)
            card.pos = pos
            list.add(card)
        }


        if (resultAdapter != null) {
            resultAdapter!!.addData(list)
        }
    }

    /**
     * Each tier has strict bounds on both sides: 35 gives 200 and 120 gives 1000. Values of 0 or
     * less, 150 or more, and exactly 10, 20, 50 or 100 all give 0.
     */
    private fun getNet(): Int {
        var net = 0
        val testNet = AppStateStore.getInstance().testNet

        if (testNet > 0 && testNet < 10) {
            net = 50
        } else if (testNet > 10 && testNet < 20) {
            net = 100
        } else if (testNet > 20 && testNet < 50) {
            net = 200
        } else if (testNet > 50 && testNet < 100) {
            net = 500
        } else if (testNet > 100 && testNet < 150) {
            net = 1000
        }
        return net
    }

    /**
     * Consumes every back-key event, both down and up, and finishes without passing it to super;
     * other keys go through normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun initData() {

    }

    override fun setLayoutId(): Int {
        return R.layout.rvsmnd_ntaki_jgnsmf
    }

    var resultAdapter: ResultAdCardAdapter? = null
    var pos: String? = null
}

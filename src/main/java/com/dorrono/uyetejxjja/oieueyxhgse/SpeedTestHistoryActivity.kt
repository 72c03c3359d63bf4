/*
 * Lists saved speed-test records from SpeedTestHistoryStore and lets the user clear them.
 * getDataList reads the list from the store into the adapter and shows the clear button only when
 * records exist; it runs when the screen opens and again after a clear is confirmed.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.ClearSpeedTestHistoryDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

class SpeedTestHistoryActivity : BaseActivity() {

    private var adapter: SpeedTestHistoryAdapter? = null
    override fun initData() {
        var containerLayout = findViewById<FrameLayout>(R.id.omj_cqjkhzg_hoeirs)
        loadNative(this, containerLayout)
    }

    override fun setLayoutId(): Int {
        return R.layout.gbkeg_qvxbtf
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.hpk_zgiopdm_ympfs))

        ImmersionBar.with(this).statusBarDarkFont(false).init()
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {
            this.finish()
        }
        ClickUtils.doubleClick(findViewById(R.id.bhbl_iqvebjs_llmh), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                // The confirm dialog is created only inside the block passed to loadInter.
                loadInter(this@SpeedTestHistoryActivity) {
                    //删除
                    val deleteDialog = ClearSpeedTestHistoryDialog(this@SpeedTestHistoryActivity)
                    deleteDialog.setOnSelectButtonListener(object :
                        ClearSpeedTestHistoryDialog.OnSelectButtonListener {
                        override fun sure() {
                            // Wipes the stored JSON, then reloads so the empty view appears and
                            // the clear button hides.
                            SpeedTestHistoryStore.removeAll()
                            getDataList()
                        }
                    })
                    deleteDialog.show()
                }
            }
        })
        adapter = SpeedTestHistoryAdapter(this)
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).adapter = adapter
        // BaseQuickAdapter shows this layout whenever its list is empty, for instance after a
        // clear.
        adapter!!.setEmptyView(R.layout.rnqd_znfvgg)
        getDataList()


    }

    fun getDataList() {
        // getHistoryList returns a non-null list in every branch, empty when nothing is stored, so
        // isNullOrEmpty here acts as a plain empty check.
        val historyList: MutableList<NetSpeedInfoBean> = SpeedTestHistoryStore.getHistoryList()
        if (historyList.isNullOrEmpty()) {
            //没有历史记录 清理按钮隐藏
            findViewById<ImageView>(R.id.bhbl_iqvebjs_llmh).visibility = View.GONE
        } else {
            //有历史记录 清理按钮显示出来
            findViewById<ImageView>(R.id.bhbl_iqvebjs_llmh).visibility = View.VISIBLE
        }
        adapter?.setNewInstance(historyList)
    }
}

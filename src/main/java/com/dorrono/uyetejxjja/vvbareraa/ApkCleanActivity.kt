/*
 * Lists APK files found by MediaFileManager and deletes the ones the user picks. startScan reads
 * the files into files on an io thread. On the main thread it then swaps the loading view for the
 * content view, and loadData binds the files to an ApkFileAdapter. Item clicks toggle isSelect up
 * to a cap of 10, and refreshCount keeps the count label and the delete button in step with the
 * selection. The delete button goes through loadInter and deleteFileDialog before deleteAPKFile
 * removes files, and mdDisposable lets back and onDestroy stop a scan still running.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.ApkFileAdapter
import com.jvjslhehh.uyetexjaa.FileDeleteSuccessDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.nvhetegaa.iuyeyejjxs.MediaFileManager
import com.nvhetegaa.iuyeyejjxs.ApkFile
import com.rexgaggxs.ieuexjkas.deleteFileDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApkCleanActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.nhoxw_tvlewq
    }

    /**
     * Stays null until the scan completes. The delete handler and refreshCount treat null as no
     * selection.
     */
    var mAdapter: ApkFileAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.wudko_rqcvlzj_wxgvg_qyku))
        StatusBarUtils.darkMode(this,true)
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.wudko_rqcvlzj_wxgvg_qyku), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter {
                    // The selection is taken when the loadInter callback runs and is passed on.
                    // The dialog count and the files deleted therefore come from the same list.
                    val selectedApks = mAdapter?.data?.filter { it.isSelect }
                    deleteFileDialog(selectedApks?.size?:0){
                        deleteAPKFile(selectedApks)
                    }
                }

            }
        })
        startScan()

        val adContainer = findViewById<FrameLayout>(R.id.xzw_cisfqa_lplmdwv_cioawvg)
        loadNative(adContainer)
    }

    /**
     * The scan replaces this list on the io thread, and loadData reads it on the main thread after
     * completion.
     */
    private var files = mutableListOf<ApkFile>()

    private var mdDisposable: Disposable? = null

    fun deleteAPKFile(selectedApks: List<ApkFile>?) {
        // A null or empty selection does nothing, and no success dialog shows.
        if (selectedApks?.isNotEmpty() == true) {
            selectedApks.forEach {
                val deleted = MediaFileManager.getInstance(this).deleteApk(it)
                // Only files for which deleteApk returns true leave the list; the others stay in
                // it, still selected.
                if (deleted) {
                    mAdapter?.data?.remove(it)
                }
            }
            mAdapter?.notifyDataSetChanged()
            refreshCount()
            FileDeleteSuccessDialog(this).show()
        }
    }

    private fun startScan() {
        // getFilesByType(1) runs on an io thread. The stream emits no items, only completion.
        mdDisposable = Flowable.create<Int>({ files = MediaFileManager.getInstance(this).getFilesByType(1);it.onComplete()
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnComplete {
            findViewById<RelativeLayout>(R.id.rno_tarocow_iniifo).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.npqu_bptyxwf_hhnbmpk).visibility =
                View.VISIBLE
            // Runs on the main thread once files holds the scan result.
            loadData()
        }.subscribe()
    }

    private fun loadData(){
        mAdapter = ApkFileAdapter(this)
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.wepuahb_prjim)
        mAdapter!!.setNewInstance(files)
        // Deselecting is always allowed, but selecting past 10 is refused with a toast. With 10
        // selected, a click on a selected row drops the count to 9, while a click on an unselected
        // row changes nothing.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ApkFile
            val selectSize = mAdapter?.data?.filter { it.isSelect }?.size
            // At most 10 files can be selected for one deletion
            if (selectSize!=null&&selectSize>=10&&!item.isSelect){
                ToastUtils.showShort("一次最多删除10个文件")
                return@setOnItemClickListener
            }
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position)
            refreshCount()
        }
        // Brings the label and the button in line with the freshly bound list.
        refreshCount()
    }

    private fun refreshCount(){
        val selectSize = mAdapter?.data?.filter { it.isSelect }?.size
        // A null adapter and zero selected both take the else branch, which sets the label to 0
        // and disables the delete button in the other color.
        if (selectSize != null&&selectSize >0) {
            findViewById<TextView>(R.id.jfa_munytj_vspx).text = "已选择${selectSize}个"
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).isEnabled = true
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).setTextColor(
                resources.getColor(
                    R.color.zng_mxzcd_snasao_mhvjt
                )
            )
        } else {
            findViewById<TextView>(R.id.jfa_munytj_vspx).text = "已选择0个"
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).isEnabled = false
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).setTextColor(
                resources.getColor(
                    R.color.myzhg_hzrw_bhnot_vudv
                )
            )
        }
    }

    override fun onBackPressed() {
        // Disposing stops a scan still running, so its completion step never touches a closing
        // screen.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also when the screen closes other than through back, a running scan stops here.
        mdDisposable?.dispose()
        super.onDestroy()
    }
    override fun initData() {
    }
}

/*
 * Lists the audio files from MediaFileManager's musics in a four-column grid and deletes the ones
 * the user picks. startScan fills audioFiles off the main thread, then swaps the loading view for
 * the content view and calls loadData to bind the grid. Taps toggle selection up to 10 files, and
 * refreshCount updates the count label and the delete button after every change. Deleting runs
 * loadInter, then deleteFileDialog with the selected count, then deleteAudio. mdDisposable is
 * disposed on back and in onDestroy.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.wifi.zdbsll.R
import com.jvjslhehh.uyetexjaa.FileDeleteSuccessDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.nvhetegaa.iuyeyejjxs.AudioFile
import com.nvhetegaa.iuyeyejjxs.MediaFileManager
import com.rexgaggxs.ieuexjkas.deleteFileDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AudioCleanActivity : BaseActivity() {
    /**
     * Stays null until the scan completes. Until then the delete handler sees no selection, and
     * refreshCount keeps the button disabled.
     */
    var mAdapter : AudioFileAdapter? = null
    /**
     * Replaced by the scan result; loadData then gives this list to the adapter.
     */
    private var audioFiles = mutableListOf<AudioFile>()
    override fun setLayoutId(): Int {
        return R.layout.pzdi_rvknno_llkamyq
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku))
        StatusBarUtils.darkMode(this, true)
        ClickUtils.doubleClick(findViewById(R.id.wudko_rqcvlzj_wxgvg_qyku),object : ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh),object : ClickUtils.OnEvent{
            override fun onEventClick() {
                // The interstitial comes first, and the selection is read only when its callback
                // runs.
                loadInter(this@AudioCleanActivity, {
                    val selected = mAdapter?.data?.filter { it.isSelect }
                    // The dialog shows the count of the same list that deleteAudio later receives.
                    deleteFileDialog(this@AudioCleanActivity, selected?.size?:0, {
                        deleteAudio(selected)
                    })
                })
            }
        })
        startScan()
        loadNative(findViewById(R.id.xzw_cisfqa_lplmdwv_cioawvg))
    }

    fun deleteAudio(selected: List<AudioFile>?) {
        // A null or empty selection returns without a dialog.
        if (selected?.isNotEmpty() == true) {
            for (audioFile in selected) {
                // A file leaves the list only when deleteAudio reports success; the others stay in
                // it and stay selected.
                if (MediaFileManager.getInstance(this).deleteAudio(audioFile)) {
                    mAdapter?.data?.remove(audioFile)
                }
            }
            mAdapter?.notifyDataSetChanged()
            refreshCount()
            FileDeleteSuccessDialog(this).show()
        }
    }

    override fun initData() {

    }

    private var mdDisposable: Disposable? = null

    /**
     * 开始扫描
     */
    private fun startScan() {
        // The scan runs on an io thread and emits no items, only completion. The view swap and
        // list setup in doOnComplete run on the main thread once the scan result is in audioFiles.
        mdDisposable = Flowable.create<Int>({ emitter ->
            audioFiles = MediaFileManager.getInstance(this).musics
            emitter.onComplete()
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete {
            findViewById<RelativeLayout>(R.id.rno_tarocow_iniifo).visibility = View.GONE
            findViewById<LinearLayout>(R.id.npqu_bptyxwf_hhnbmpk).visibility = View.VISIBLE
            loadData()
        }.subscribe()
    }

    private fun loadData() {
        mAdapter = AudioFileAdapter(this)
        // Four columns in a vertical grid.
        val gridLayoutManager=GridLayoutManager(this,4)
        gridLayoutManager.orientation=GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).layoutManager=gridLayoutManager
        findViewById<RecyclerView>(R.id.uemsw_aathbvv_ajdtljr).adapter=mAdapter
        mAdapter!!.setEmptyView(R.layout.wepuahb_prjim)
        mAdapter!!.setNewInstance(audioFiles)
        // The rule matches ApkCleanActivity: with 10 selected, an unselected tile only raises the
        // toast, and a selected tile can still be cleared.
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val audioFile = adapter.data[i] as AudioFile
            val selectCount = mAdapter?.data?.filter { it.isSelect }?.size
            if (selectCount != null && selectCount >= 10) {
               if (!audioFile.isSelect){
                   ToastUtils.showShort("一次最多删除10个文件")
               }else{
                   audioFile.isSelect = !audioFile.isSelect
                   adapter.notifyItemChanged(i)
                   refreshCount()
               }
            }else{
                audioFile.isSelect = !audioFile.isSelect
                adapter.notifyItemChanged(i)
                refreshCount()
            }
        }
        // Sets the label and button to match the list right after binding.
        refreshCount()
    }

    private fun refreshCount() {
        val selectCount = mAdapter?.data?.filter { it.isSelect }?.size
        // Null or 0 selected shows a count of 0 and disables the delete button.
        if (selectCount != null && selectCount > 0) {
            findViewById<TextView>(R.id.jfa_munytj_vspx).text = "已选择${selectCount}个"
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).isEnabled=true
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).setTextColor(resources.getColor(R.color.zng_mxzcd_snasao_mhvjt))
        }else{
            findViewById<TextView>(R.id.jfa_munytj_vspx).text = "已选择0个"
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).isEnabled=false
            findViewById<TextView>(R.id.ifs_nwdpkuz_aaqogyv_jnrwadh).setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
        }
    }

    override fun onBackPressed() {
        // Ends a scan still running, so its completion step never updates this closing screen.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also when the screen closes other than through back, a running scan stops here.
        mdDisposable?.dispose()
        super.onDestroy()
    }
}

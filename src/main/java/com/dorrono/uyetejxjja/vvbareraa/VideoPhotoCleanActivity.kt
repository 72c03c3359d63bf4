/*
 * Lists videos, photos or both, based on the "file_type" extra: 1 for both, 2 for photos, 3 for
 * videos. The user can select up to ten items for deletion. startScan loads files from
 * MediaFileManager on an io thread into mediaFiles. Then, on the main thread, it swaps the loading
 * view for the content and calls loadData, which binds the list to a four-column grid. Item taps
 * toggle selection, and refreshCount keeps the label and delete button in step. Delete runs an
 * interstitial, then a confirmation dialog, then deleteVideoPhoto.
 */
package com.dorrono.uyetejxjja.vvbareraa

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.VideoPhotoAdapter
import com.jvjslhehh.uyetexjaa.FileDeleteSuccessDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.nvhetegaa.iuyeyejjxs.VideoPhotoFile
import com.nvhetegaa.iuyeyejjxs.MediaFileManager
import com.rexgaggxs.ieuexjkas.deleteFileDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.hukz_yjuxhw_zzhawf.*

class VideoPhotoCleanActivity : BaseActivity() {

    // This is null only when the intent is null. Values other than 1 to 3 keep the layout's title
    // and make the scan add nothing.
    private var fileType: Int? = null
    private var mAdapter: VideoPhotoAdapter? = null
    private var mdDisposable: Disposable? = null
    // Filled by the scan off the main thread and then handed to the adapter in loadData. Selection
    // and deletion read the adapter's data.
    private var mediaFiles = mutableListOf<VideoPhotoFile>()


    override fun initView(savedInstanceState: Bundle?) {
        // Both preference flags are set to true on entry.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        val titleBar = findViewById<RelativeLayout>(R.id.wudko_rqcvlzj_wxgvg_qyku)
        StatusBarUtils.setPaddingSmart(this, titleBar)
        StatusBarUtils.darkMode(this, true)
        fileType = intent?.getIntExtra("file_type", 1)
        when (fileType) {
            1 -> {
                qdn_fczb_ldcdozh.text = "视频、图片专清"
            }
            2 -> {
                qdn_fczb_ldcdozh.text = "图片专清"
            }
            3 -> {
                qdn_fczb_ldcdozh.text = "短视频专清"
            }
        }
        ClickUtils.doubleClick(titleBar, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // The selection is read inside the interstitial callback, so it reflects the state when
        // that step returns. With nothing selected, the dialog receives 0.
        ClickUtils.doubleClick(ifs_nwdpkuz_aaqogyv_jnrwadh, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Interstitial first, then confirm deletion of the selected items
                loadInter(this@VideoPhotoCleanActivity) {
                    val selected = mAdapter?.data?.filter { it.isSelect }
                    deleteFileDialog(this@VideoPhotoCleanActivity, selected?.size ?: 0) {
                        deleteVideoPhoto(selected)
                    }
                }

            }
        })

        startScan()
        loadNative(this, xzw_cisfqa_lplmdwv_cioawvg)

    }

    // A null or empty selection does nothing at all. Otherwise each file is deleted in turn, and
    // only items whose deletion returns true are removed from the adapter's data. The others stay
    // in the list, still selected.
    internal fun deleteVideoPhoto(selected: List<VideoPhotoFile>?) {
        if (selected != null && selected.isNotEmpty()) {

            for (file in selected) {
                val isSuccess = MediaFileManager.getInstance(this).deleteVideoPhoto(file)
                if (isSuccess) {
                    mAdapter?.data?.remove(file)
                }
            }
            // One full refresh after the loop, since removals shift positions. The count label and
            // button state are then recalculated.
            mAdapter?.notifyDataSetChanged()
            refreshCount()
            FileDeleteSuccessDialog(this).show()
        }
    }

    private fun startScan() {
        // The emitter sends no items, only completion, so the work is the side effect on
        // mediaFiles. The ERROR backpressure strategy therefore never applies.
        mdDisposable = Flowable.create(FlowableOnSubscribe<Int> { emitter ->
            when (fileType) {
                1 -> {

                    val videos = MediaFileManager.getInstance(this).videos
                    val photos = MediaFileManager.getInstance(this).photos
                    // For type 1, videos are added before photos, so all videos appear first in
                    // the grid.
                    mediaFiles.addAll(videos)
                    mediaFiles.addAll(photos)
                }
                2 -> {

                    val photos = MediaFileManager.getInstance(this).photos
                    mediaFiles.addAll(photos)
                }
                3 -> {

                    val videos = MediaFileManager.getInstance(this).videos
                    mediaFiles.addAll(videos)
                }
            }
            emitter.onComplete()
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // This runs on the main thread once loading completes. It hides the loading view,
                // shows the content, then builds the list.
                rno_tarocow_iniifo.visibility = View.GONE
                npqu_bptyxwf_hhnbmpk.visibility = View.VISIBLE
                loadData()
            }.subscribe()

    }

    private fun loadData() {
        mAdapter = VideoPhotoAdapter(this)
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        uemsw_aathbvv_ajdtljr.layoutManager = layoutManager
        uemsw_aathbvv_ajdtljr.adapter = mAdapter
        // The empty layout appears when mediaFiles is empty, for example when no media was found
        // or fileType was outside 1 to 3.
        mAdapter?.setEmptyView(R.layout.wepuahb_prjim)
        mAdapter?.setNewInstance(mediaFiles)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as VideoPhotoFile
            // The count is taken before toggling. With 10 already selected, another unselected
            // item is refused with a toast, but a selected item can still be deselected.
            val selSize = mAdapter?.data?.count { it.isSelect }
            // At most 10 items may be selected at once
            if (selSize != null && selSize >= 10 && !item.isSelect) {
                ToastUtils.showShort("一次最多删除10个文件")
            } else {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                refreshCount()
            }
        }

        refreshCount()

    }

    // Called after loading, after each toggle and after each deletion. Any count above zero
    // enables the delete button in one color. Zero, or no adapter yet, disables it in the other
    // color.
    private fun refreshCount() {
        val selSize = mAdapter?.data?.count { it.isSelect }
        if (selSize != null && selSize > 0) {
            jfa_munytj_vspx.text = "已选择${selSize}张"
            ifs_nwdpkuz_aaqogyv_jnrwadh.isEnabled = true
            ifs_nwdpkuz_aaqogyv_jnrwadh.setTextColor(resources.getColor(R.color.zng_mxzcd_snasao_mhvjt))
        } else {
            jfa_munytj_vspx.text = "已选择0张"
            ifs_nwdpkuz_aaqogyv_jnrwadh.isEnabled = false
            ifs_nwdpkuz_aaqogyv_jnrwadh.setTextColor(resources.getColor(R.color.myzhg_hzrw_bhnot_vudv))
        }
    }

    override fun onBackPressed() {
        // Disposing first stops a scan that is still running, so its completion does not touch the
        // views of a closing screen.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Also when the screen closes other than through back, a running scan stops here.
        mdDisposable?.dispose()
        super.onDestroy()
    }

    override fun setLayoutId(): Int {
        return R.layout.hukz_yjuxhw_zzhawf
    }

    override fun initData() {

    }


}

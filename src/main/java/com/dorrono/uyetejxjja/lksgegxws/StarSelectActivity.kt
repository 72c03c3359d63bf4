/*
 * Star sign picker that shows the twelve signs from StarSignList in a fixed three-column grid.
 * When a cell is tapped, the loadFull callback saves the cell's one-based position under
 * "star_position", refreshes the grid and closes the screen. StarSelectAdapter reads the same key
 * to place its marker, so both sides must keep the same plus-one and minus-one offset. The back
 * icon closes the screen without saving, and a frame is handed to loadNative.
 */
package com.dorrono.uyetejxjja.lksgegxws

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class StarSelectActivity : BaseActivity() {
    private var starAdapter: StarSelectAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.vwwe_uuhgbuj
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        StatusBarUtils.darkMode(this, true)
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {
            finish()
        }
        starAdapter = StarSelectAdapter()
        starAdapter!!.setOnItemClickListener { _, _, position ->
            loadFull {
                // The stored value is one-based: tapping the third cell (position 2) stores 3, and
                // the adapter subtracts 1 again to mark that cell.
                SpUtils.set("star_position", position + 1)
                showVd()
            }
        }
        // Scrolling is turned off, so all twelve items must fit on screen as four rows of three.
        val gridLayoutManager = object : GridLayoutManager(this@StarSelectActivity, 3, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.hthtj_vrvuorh_qejidol_xnkflq).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.hthtj_vrvuorh_qejidol_xnkflq).adapter = starAdapter
        starAdapter!!.setNewInstance(StarSignList.list)
    }

    /**
     * Throws if called before initView has created the adapter; the refresh runs before finish so
     * the marker moves to the new cell.
     */
    internal fun showVd() {
        starAdapter!!.notifyDataSetChanged()
        finish()
    }

    override fun initData() {
        loadNative(findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi))
    }
}

/*
 * Shows one saved speed-test record. initView reads the NetSpeedInfoBean extra sent by
 * SpeedTestActivity and copies its fields into the screen's text views, including the device name
 * and creation time that the test screen itself does not display; the back image closes the
 * screen.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.NumberAnimTextView
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import java.io.Serializable

class SpeedTestResultActivity : BaseActivity() {
    override fun initData() {}
    override fun setLayoutId(): Int {
        return R.layout.ztlw_hsiz_nabc
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.hpk_zgiopdm_ympfs))
        StatusBarUtils.darkMode(this, false)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // The key "netspeetbean" must match the sender's key exactly, spelling included, or
        // showRecord gets null.
        showRecord(intent.getSerializableExtra("netspeetbean"))
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {
            this.finish()
        }
        var containerLayout = findViewById<FrameLayout>(R.id.omj_cqjkhzg_hoeirs)
        loadNative(this, containerLayout)
    }


    /**
     * Takes the raw extra so the null check comes before the cast; with no extra the views keep
     * their layout text.
     */
    private fun showRecord(bean: Serializable?) {
        if (bean === null) return
        // The extra must be a NetSpeedInfoBean; any other Serializable makes this cast throw
        // ClassCastException.
        val netSpeedInfoBean = bean as NetSpeedInfoBean
        // The NumberAnimTextView fields get plain text here, not the start and end values used on
        // the test screen.
        findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = netSpeedInfoBean.wifiName
        findViewById<NumberAnimTextView>(R.id.jhsn_nqja_kvwfrw_kxoflw).text = netSpeedInfoBean.upSpeed
        findViewById<NumberAnimTextView>(R.id.jcbh_dubrwr_mjohah).text = netSpeedInfoBean.downSpeed
        findViewById<NumberAnimTextView>(R.id.tpua_dsijgt_qmac).text = netSpeedInfoBean.nds
        findViewById<TextView>(R.id.qtm_dlvcwt_iffqh).text = netSpeedInfoBean.createTime
        findViewById<TextView>(R.id.mir_ctmm_fojq).text = netSpeedInfoBean.deviceName
    }

}

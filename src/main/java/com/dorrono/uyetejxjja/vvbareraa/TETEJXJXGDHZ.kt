package com.dorrono.uyetejxjja.vvbareraa

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.bumptech.glide.Glide
import com.bwerasxx.iueekxkas.TETEJXJXGDKS
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.TETEJXJXGDMW
import com.qwerers.vxxasrew.TETEJXJXGDGZ
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.TETEJXJXGDQS

/**
 * 微信完成页
 */
class TETEJXJXGDHZ : TETEJXJXGDMW() {


    override fun setLayoutId(): Int = R.layout.sykpu_tgylvxy_xbdzkwi

    override fun initView(savedInstanceState: Bundle?) {
        TETEJXJXGDQS.setPaddingSmart(this,findViewById(R.id.vesej_ztcfr_wqdw))
        loadNative(this,findViewById(R.id.xzw_cisfqa_lplmdwv_cioawvg))
        findViewById<TETEJXJXGDGZ>(R.id.gxo_qjojdx_nyzrv_lxjzhv).apply {
            setDuration(3000L)
            setNumberString("${TETEJXJXGDKS.getInstance().getWxSize()}","0")
            setOnEndLisenter(object:TETEJXJXGDGZ.OnEndLisenter{
                override fun onEndListener() {
                    if (this@TETEJXJXGDHZ.isFinishing) return
                    loadFull(this@TETEJXJXGDHZ) {
                        startActivity(Intent(this@TETEJXJXGDHZ,TETEJXJXGDHQ::class.java).apply {
                            putExtra("from_statu",5)
                        })
                        finish()
                    }
                }
            })
        }

    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
        Glide.with(this).pauseRequests()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.dispatchKeyEvent(event)
    }

}

/*
 * Shows the result of a cooling run. The "type" extra chooses between a nothing-to-optimize
 * message and a cooling message. A BatteryViewModel LiveData supplies the live battery percent,
 * the progress of the bar and the level icon. initView wires the back button, the fixed texts and
 * the observer, and initData fills the native ad container. Each battery event rewrites the
 * percent, the bar, the icon and, when type is nonzero, a cooling figure based on AppStateStore's
 * tem.
 */
package com.dorrono.uyetejxjja.terxhhshds

import com.barqssx.gaseqqsx.BatteryViewModel

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bwerasxx.iueekxkas.AppStateStore
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import java.util.Random

class CoolingResultActivity : BaseActivity() {
    override fun setLayoutId(): Int {
       return R.layout.fxvatf_kuhtnlo_qfgqdvb
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg)
        StatusBarUtils.setPaddingSmart(this, titleBar)
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener {
            finish()
        }
        // With no "type" extra the default 0 applies, so the page shows the nothing-to-optimize
        // text and hides the other label.
        if(intent.getIntExtra("type",0) == 0){
            // With a nonzero type, the layout's own label, image and text stay until the first
            // battery event writes the cooling message.
            findViewById<TextView>(R.id.ngon_vndcj_jjvqgy).visibility = View.GONE
            findViewById<TextView>(R.id.aqej_fmdaph_rayb).text = "无可优化项目，稍后再来吧～"
            findViewById<ImageView>(R.id.mna_jbck_nvvc_dboik).setImageResource(R.mipmap.aazuj_oifp)
        }
        // The ViewModel is scoped to this activity, so it survives configuration changes and is
        // shared with any other lookup of BatteryViewModel for the same activity.
        val model: BatteryViewModel =
            ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        model.getBatteryChangeEventMutableLiveData().observe(
            this,
            Observer<BatteryChangeEvent?> { event ->
                val percent: Int = event!!.percent
                // The text shows the raw percent, and setProgress keeps the bar within its own
                // range.
                findViewById<TextView>(R.id.esxo_xtkrp_rfbzag).text = "${event.percent}%"
                // The second argument animates the bar from its previous value to the new one.
                findViewById<BatteryLevelProgressBar>(R.id.ktlfg_dpzk_uadywcg).setProgress(event.percent, true)
                // `when` takes the first matching branch, so a reading of exactly 20 gets the
                // 5..20 icon, not the 20..50 one.
                when (percent) {
                    in 0..4 -> {
                        findViewById<ImageView>(R.id.aur_hdulkk_ylgta).setImageResource(R.mipmap.kzqnkv_vxaje)
                    }

                    in 5..20 -> {
                        findViewById<ImageView>(R.id.aur_hdulkk_ylgta).setImageResource(R.mipmap.mrhlr_rfpim)
                    }

                    in 20..50 -> {
                        findViewById<ImageView>(R.id.aur_hdulkk_ylgta).setImageResource(R.mipmap.tcxazfm_glbcr_mfbfe)
                    }

                    in 51..95 -> {
                        findViewById<ImageView>(R.id.aur_hdulkk_ylgta).setImageResource(R.mipmap.qjoaa_xxmk_wcwrcdl)
                    }

                    else -> {
                        // Negative readings also reach this branch, and the guard leaves the icon
                        // unchanged for them, so only values above 95 get this icon.
                        if (percent > 95) findViewById<ImageView>(R.id.aur_hdulkk_ylgta).setImageResource(
                            R.mipmap.ujdfmkp_eqimc_ozmpz
                        )
                    }
                }

                // This runs on every battery event, so the cooling text is recomputed and
                // rewritten each time one arrives.
                if(intent.getIntExtra("type",0) != 0){
                    // toInt truncates tem before the range checks, so 40.9 counts as 40 and shows
                    // 1 or 2°C, while 41.0 shows 4 or 5°C.
                    val appState = AppStateStore.getInstance()
                    // nextInt(2) yields 0 or 1: a tem of 30 to 40 shows 1 or 2°C, above 40 shows 4
                    // or 5°C, and below 30 shows 0.
                    val reduce = if(appState.tem.toInt() in 30..40){
                        Random().nextInt(2)+1
                    }else if(appState.tem.toInt() > 40 ){
                        Random().nextInt(2)+4
                    }else{
                        0
                    }
                    findViewById<TextView>(R.id.aqej_fmdaph_rayb).text = "成功降温${reduce}°C"
                }


            })
    }

    override fun initData() {
        // Uses the loadNative overload that also takes the activity.
        loadNative(this,findViewById<FrameLayout>(R.id.opud_kccrk_hdhmfzi))
    }
}

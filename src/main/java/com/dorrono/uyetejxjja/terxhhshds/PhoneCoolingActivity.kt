/*
 * Runs a timed cooling sequence and then opens CoolingResultActivity from a reward callback.
 * initView picks one of two paths from the time stored under start_cooling_time. Within 30 minutes
 * it shows an animation and runs a single 3 s timer. Otherwise it shows up to 24 icons of
 * non-system apps and runs a 2 s timer, and then startCpuCooling fills a 14-entry step list and
 * runs a 14 s timer. Every timer goes through startTimer, whose type argument selects both the
 * per-second work and what onFinish does.
 */
package com.dorrono.uyetejxjja.terxhhshds

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.qwerers.vxxasrew.NumberAnimTextView
import com.rexgaggxs.ieuexjkas.loadReward
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

import java.util.Date

class PhoneCoolingActivity : BaseActivity() {
    /**
     * Holds only the timer most recently started, and each startTimer call replaces it. No earlier
     * timer is lost, because the next timer is started only from the previous one's onFinish.
     */
    private var cdTimer:CountDownTimer? = null
    override fun setLayoutId(): Int {
        return R.layout.zluntq_lzldwzh
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rootLayout = findViewById<RelativeLayout>(R.id.kjjtd_zujtnxr_bxpm_lrhij)
        StatusBarUtils.setPaddingSmart(this, rootLayout)
        SpUtils.set("isFirst1", true)
        // 1800000 ms is 30 minutes. For example, a run stored 10 minutes ago gives 600000 <
        // 1800000, so this screen takes the short animation path.
        if((Date().time - SpUtils.getLong("start_cooling_time")) < 1800000){

            findViewById<RelativeLayout>(R.id.udxm_bocz_znmciyf).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.uulo_oakmm_svpmqhh).visibility = View.VISIBLE
            findViewById<TextView>(R.id.xzfy_owjft_eiejxja).visibility = View.VISIBLE
            findViewById<TextView>(R.id.uqvx_nxyqja_kacowl).visibility = View.VISIBLE
            // Type 1 does nothing on its ticks; its onFinish opens the result screen with type 0.
            startTimer(3000L,1)
        }else{
            findViewById<RelativeLayout>(R.id.udxm_bocz_znmciyf).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.uulo_oakmm_svpmqhh).visibility = View.GONE
            findViewById<TextView>(R.id.xzfy_owjft_eiejxja).visibility = View.GONE
            findViewById<TextView>(R.id.uqvx_nxyqja_kacowl).visibility = View.GONE
            getAppList()
        }
    }
    /**
     * Fills the icon grid, then starts the type 3 timer whose onFinish calls startCpuCooling.
     */
    private fun getAppList() {
        findViewById<TextView>(R.id.lru_orqzy_rccndca).text = "正在扫描中"
        findViewById<RecyclerView>(R.id.bxzt_mtab_kjncjc_cxjjq).adapter= appIconAdapter
        // appIcons is handed to the adapter while still empty. The loop below adds to appIcons and
        // calls notifyDataSetChanged after each add.
        appIconAdapter.setNewInstance(appIcons)
        val installedPackageInfoList =
            packageManager.getInstalledPackages(0)
        // Read the information about each application.
        for (info in installedPackageInfoList) {
            // Skip system apps
            val isSysApp = info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            if (isSysApp) {
                continue
            }

            val icon: Drawable = info.applicationInfo.loadIcon(packageManager)
            // The check comes after loadIcon, so the loop stops at 24 icons, with the 25th
            // non-system app's icon loaded but not added.
            if(appIcons.size == 24){
                break
            }
            appIcons.add(icon)
            appIconAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.lru_orqzy_rccndca).text = "正在清理运行程序"
        findViewById<NumberAnimTextView>(R.id.qzg_akzqvpn_amtg).text = "20%"
        // Type 3 timer: after 2 s, onFinish moves on to startCpuCooling.
        startTimer(2000L,3)
    }
    /**
     * Filled by startCpuCooling. Indexes 0 to 13 are what the type 2 ticks mark complete.
     */
    var coolingSteps = mutableListOf<CoolingStep>()
    private val coolingStepAdapter: CoolingStepAdapter by lazy { CoolingStepAdapter(this) }
    fun startCpuCooling(){
        findViewById<TextView>(R.id.lru_orqzy_rccndca).text = "手机CPU硬件降温"
        findViewById<RecyclerView>(R.id.bxzt_mtab_kjncjc_cxjjq).visibility = View.GONE
        findViewById<RecyclerView>(R.id.wzar_tvlj_itiktl_csvxs).visibility = View.VISIBLE
        // The first step starts complete, and timer ticks complete the rest.
        coolingSteps.add(CoolingStep("正在初始化手机内存控制程序",true))
        coolingSteps.add(CoolingStep("正在进行手机内存检测",false))
        coolingSteps.add(CoolingStep("The program began to work",false))
        coolingSteps.add(CoolingStep("phone menory performance test",false))
        coolingSteps.add(CoolingStep("Memory framents are finishing",false))
        coolingSteps.add(CoolingStep("Adjusting performance",false))
        coolingSteps.add(CoolingStep("Re acquisition memory data",false))
        coolingSteps.add(CoolingStep("正在初始化显示芯片散热程序",false))
        coolingSteps.add(CoolingStep("正在进行显示芯片检测",false))
        coolingSteps.add(CoolingStep("Display chip proofreading",false))
        coolingSteps.add(CoolingStep("Display chip performance test",false))
        coolingSteps.add(CoolingStep("Test are intelligent",false))
        coolingSteps.add(CoolingStep("The intelligent control",false))
        coolingSteps.add(CoolingStep("Re read the display chip data",false))
        findViewById<RecyclerView>(R.id.wzar_tvlj_itiktl_csvxs).adapter = coolingStepAdapter
        coolingStepAdapter.setNewInstance(coolingSteps)
        // 14 s matches the 14 steps, with one tick per second.
        startTimer(14000L,2)
    }
    private val appIconAdapter: CoolingAppIconAdapter by lazy { CoolingAppIconAdapter(this) }
    private val appIcons: MutableList<Drawable> = mutableListOf()
    private fun startTimer(time:Long,type:Int){
        // Local to this call, so it starts at 30 for each timer; only ticks of type 2 raise it.
        var percent = 30
        cdTimer = object: CountDownTimer(time,1000){
            override fun onTick(millisUntilFinished: Long) {
                if(type == 2){
                    // Steps count up as seconds run down: with 14000 ms left cur is 0, and with
                    // 9500 ms left it is 14 - 9 = 5.
                    val cur = 14-(millisUntilFinished/1000).toInt()
                    // Keeps cur inside the 14 entries of coolingSteps.
                    if(cur<14){
                        coolingSteps[cur].setComplete(true)
                        coolingStepAdapter.notifyItemChanged(cur)
                        findViewById<RecyclerView>(R.id.wzar_tvlj_itiktl_csvxs).smoothScrollToPosition(cur)
                        if(cur == 3){
                            findViewById<NumberAnimTextView>(R.id.qzg_akzqvpn_amtg).text = "25%"
                        }else if(cur == 6){
                            findViewById<NumberAnimTextView>(R.id.qzg_akzqvpn_amtg).text = "30%"
                        }else if(cur >6){
                            // Each tick past step 6 adds 10, so ticks at steps 7, 8 and 9 show
                            // 40%, 50% and 60%.
                            percent +=10
                            findViewById<NumberAnimTextView>(R.id.qzg_akzqvpn_amtg).text = "$percent%"
                        }
                    }
                }
            }
            override fun onFinish() {
                // A closing screen neither starts the next stage nor opens the result screen.
                if(isFinishing){
                    return
                }
                if(type == 3){
                    startCpuCooling()
                }else{
                    // Types 1 and 2 open the result screen only inside the loadReward callback.
                    loadReward(this@PhoneCoolingActivity){
                        when(type){
                            2->{
                                // initView compares against this time to choose the short path on
                                // the next visit.
                                SpUtils.set("start_cooling_time",System.currentTimeMillis())
                                setResult(301, Intent())
                                startActivity(Intent(this@PhoneCoolingActivity,CoolingResultActivity::class.java).putExtra("type",1))
                                finish()
                            }
                            else->{
                                startActivity(Intent(this@PhoneCoolingActivity,CoolingResultActivity::class.java).putExtra("type",0))
                                finish()
                            }
                        }
                    }
                }
            }
        }.start()
    }

    override fun initData() {
    }
    /**
     * Left empty, so the back key does nothing while the sequence runs.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // A screen closed or recreated mid-sequence stops its timer.
        cdTimer?.cancel()
        super.onDestroy()
    }
}

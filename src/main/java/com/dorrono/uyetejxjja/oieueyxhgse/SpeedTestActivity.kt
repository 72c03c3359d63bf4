/*
 * Runs a network speed test and shows its readings. A start tap first checks connectivity; the
 * block handed to loadFull then starts the SpeedTestViewModel test, whose step LiveData this
 * activity observes, each step code updating one readout. On step 6 a delayed task copies the
 * shown values into a NetSpeedInfoBean, saves it with SpeedTestHistoryStore, resets the screen
 * with reStart and opens SpeedTestResultActivity with the record. The start button's text doubles
 * as the run state, so reStart has to run after each finished test before another can begin.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.os.Bundle
import android.os.Handler

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bwerasxx.iueekxkas.AppStateStore
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.umeng.analytics.MobclickAgent
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.DateFormatUtils
import com.vsarwqw.vxvzrwwd.DeviceUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import com.vsarwqw.vxvzrwwd.isInternetAvailable
import com.vvsarweqx.njhgwfsf.rexkkxhes.SpeedTestViewModel
import com.vvsarweqx.njhgwfsf.yyekxkkauw.SpeedTestInfo
import com.vvsarweqx.njhgwfsf.NetSpeedFormatUtils
import com.vvsarweqx.njhgwfsf.SpeedTestStepInfo

import java.util.Date

import kotlinx.android.synthetic.main.amtt_kalr.*

import org.jetbrains.anko.startActivity

class SpeedTestActivity : BaseActivity() {

    /**
     * Gathers the delay, highest download reading and average for the current run; startSpeed
     * replaces it each time, and the saved record is built from the text views, not from this
     * object.
     */
    var mSpeedInfo: SpeedTestInfo? = null
    private var mSpeedViewModel: SpeedTestViewModel? = null

    /**
     * Carries the completion task posted 500 ms after step 6; onDestroy clears it so a pending
     * task does not run after the activity is gone.
     */
    val handler = Handler()
    override fun setLayoutId(): Int {

        return R.layout.amtt_kalr
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Sets two shared-preference flags to true; WebViewActivity and AntiFreeloaderScanActivity
        // set the same pair.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        MobclickAgent.onEvent(this, "nettest")
        StatusBarUtils.setPaddingSmart(this, hpk_zgiopdm_ympfs)
        StatusBarUtils.darkMode(this, false)

        ClickUtils.doubleClick(gusjw_aklbc_abxjajh, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                if (!isInternetAvailable()) {

                    ToastUtils.showLong("当前无网络，请连接网络")

                } else {
                    // Only the idle label starts a run: while the text reads "测速中..." taps do
                    // nothing, and reStart puts "开始测速" back once a run has finished.
                    if (gusjw_aklbc_abxjajh.text == "开始测速") {
                        loadFull(this@SpeedTestActivity, {
                            gusjw_aklbc_abxjajh.text = "测速中..."
                            startSpeed()
                        })


                    }
                }
            }
        })

        ClickUtils.doubleClick(zej_sbhlrcy_eowpq, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@SpeedTestActivity, {
                    this@SpeedTestActivity.startActivity<SpeedTestHistoryActivity>()

                })

            }
        })
        ClickUtils.doubleClick(lty_ogqu_vakpaff, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        reStart()




        loadNative(this, omj_cqjkhzg_hoeirs)


    }

    /**
     * Shows the Wi-Fi name held in AppStateStore, sets the four value fields to "0" and restores
     * the idle button label; called once at startup and again after each saved result.
     */
    internal fun reStart() {
        wgawz_cjbks_jimajo.text = AppStateStore.getInstance().wifiname
        dvu_ujtv_joax.text = "0"

        jhsn_nqja_kvwfrw_kxoflw.text = "0"
        jcbh_dubrwr_mjohah.text = "0"
        tpua_dsijgt_qmac.text = "0"
        gusjw_aklbc_abxjajh.text = "开始测速"
    }


    override fun initData() {

    }

    internal fun startSpeed() {


        // Each readout gets a start value, an end value and a 2000 ms duration before real numbers
        // arrive; the observer's later text assignments replace what these show.
        tpua_dsijgt_qmac.setNumberString("10", "20")
        tpua_dsijgt_qmac.setDuration(2000)
        jcbh_dubrwr_mjohah.setNumberString("1.00", "20.00")
        jcbh_dubrwr_mjohah.setDuration(2000)
        jhsn_nqja_kvwfrw_kxoflw.setNumberString("1", "20")
        jhsn_nqja_kvwfrw_kxoflw.setDuration(2000)
        // ViewModelProviders.of(this) hands back the same SpeedTestViewModel on every run for this
        // activity, so the LiveData used below is shared across runs.
        mSpeedViewModel = ViewModelProviders.of(this).get(SpeedTestViewModel::class.java)
        mSpeedViewModel!!.startSpeedTest()
        mSpeedInfo = SpeedTestInfo()
        // One observer at a time: an earlier run's observer goes before this run's is added.
        mSpeedViewModel!!.getSpeedTestStepInfoMutableLiveData().removeObservers(this)
        mSpeedViewModel!!.getSpeedTestStepInfoMutableLiveData()
                .observe(this, object : Observer<SpeedTestStepInfo> {

                    override fun onChanged(speedTestStepInfo: SpeedTestStepInfo?) {
                        if (speedTestStepInfo != null) {

                            val step = speedTestStepInfo.stepType
                            val info = speedTestStepInfo.data

                            when (step) {

                            //第一个测试 延迟
                                3 -> {
                                    // A delay of 0 or less counts as no reading: the screen shows
                                    // "0.00" and -1 is stored. A value of 35 shows "35" and stores
                                    // 35.
                                    if (info > 0) {
                                        tpua_dsijgt_qmac.text = info.toString() + ""
                                        mSpeedInfo!!.setNetDelay(info)
                                    } else {
                                        tpua_dsijgt_qmac.text = "0.00"
                                        mSpeedInfo!!.setNetDelay(-1)
                                    }

                                }

                            //第二个测试，下载速度
                                5 -> {
                                    // The same formatted number goes to dvu_ujtv_joax, to
                                    // jcbh_dubrwr_mjohah and, as a Float, to AppStateStore via
                                    // setTestNet, so each later download step overwrites all
                                    // three.
                                    val mbitSize = NetSpeedFormatUtils.formatKbSize(info)
                                    dvu_ujtv_joax.text =
                                            NetSpeedFormatUtils.formatDouble(mbitSize.value)
                                    jcbh_dubrwr_mjohah.text = (NetSpeedFormatUtils.formatDouble(mbitSize.value).toString() + "")


                                    // Keeps the raw, unformatted maximum: readings 300, 500, 400
                                    // leave 500.
                                    if (info > mSpeedInfo!!.getMaxSpeed()) {
                                        mSpeedInfo!!.setMaxSpeed(info)
                                    }
                                    AppStateStore.getInstance().setTestNet(NetSpeedFormatUtils.formatDouble(mbitSize.value).toFloat())

                                }

                            //上传速度
                                7 -> {
                                    val mbitSize = NetSpeedFormatUtils.formatKbSize(info)
                                    jhsn_nqja_kvwfrw_kxoflw.text = (NetSpeedFormatUtils.formatDouble(mbitSize.value).toString() + "")
                                }

                            //第三个测试，平均速度

                                6 -> {
                                    // Step 6 ends the run; its value is stored as the average but
                                    // never shown on screen.
                                    mSpeedInfo!!.setAverageSpeed(info)




                                    handler.postDelayed({
                                        // Clears every pending message on this handler, so if step
                                        // 6 arrives twice within 500 ms the first task drops the
                                        // second and only one record is saved.
                                        handler.removeCallbacksAndMessages(null)
                                        ToastUtils.showLong("测速完成")
                                        // The record copies what the text views show at this
                                        // moment, so it must be built before reStart sets them
                                        // back to "0".
                                        var record = NetSpeedInfoBean()
                                        record.wifiName=wgawz_cjbks_jimajo.text.toString()
                                        record.downSpeed=jcbh_dubrwr_mjohah.text.toString()
                                        record.upSpeed=jhsn_nqja_kvwfrw_kxoflw.text.toString()
                                        record.nds=tpua_dsijgt_qmac.text.toString()
                                        record.deviceName=DeviceUtils.getModel()
                                        record.createTime= DateFormatUtils.dateToStr(Date(), "yyyy-MM-dd HH:mm")
                                        SpeedTestHistoryStore.addNetSpeed(record)
                                        reStart()
                                        // The extra key "netspeetbean" is the one
                                        // SpeedTestResultActivity reads back.
                                        this@SpeedTestActivity.startActivity<SpeedTestResultActivity>("netspeetbean" to record)
                                    }, 500)

                                }
                            }
                        }
                    }
                })


    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


}

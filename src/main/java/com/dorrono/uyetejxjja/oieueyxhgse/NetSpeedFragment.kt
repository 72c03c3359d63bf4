/*
 * Runs a network speed test from one toggle button and shows ping, download and upload figures as
 * SpeedTestViewModel reports steps. Inside the loadInter callback, the state string decides what a
 * click does: reset the readouts and call startSpeed, or end the test and restore the idle icon.
 * startSpeed observes step info: type 3 is ping, 5 is a download reading, 7 is upload and 6 is the
 * average. The average step schedules a 500 ms delayed save of the on-screen figures, followed by
 * reStart. The shared handler carries that save and is cleared in onDestroy.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.DateFormatUtils
import com.vsarwqw.vxvzrwwd.DeviceUtils
import com.vsarwqw.vxvzrwwd.ClickUtils
import com.vsarwqw.vxvzrwwd.getNetType
import com.vsarwqw.vxvzrwwd.isInternetAvailable
import com.vvsarweqx.njhgwfsf.NetSpeedFormatUtils
import com.vvsarweqx.njhgwfsf.SpeedTestStepInfo
import com.vvsarweqx.njhgwfsf.rexkkxhes.SpeedTestViewModel
import com.vvsarweqx.njhgwfsf.yyekxkkauw.SpeedTestInfo
import com.bwerasxx.iueekxkas.AppStateStore
import kotlinx.android.synthetic.main.ypelua_moffe.view.*
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

class NetSpeedFragment : BaseFragment() {
    /**
     * Created in startSpeed. The stop branch can only run after a start has set it, because the
     * running state is set only just before startSpeed is called.
     */
    var mSpeedViewModel: SpeedTestViewModel? = null
    var mSpeedInfo: SpeedTestInfo? = null
    /**
     * Compared by exact text. The initial value, also restored by reStart, means the next click
     * starts a test; the value set before startSpeed means the next click stops it.
     */
    var state: String? = "开始测速"
    /**
     * Carries every delayed save; onDestroy clears it so a pending save cannot run after the
     * fragment is gone.
     */
    val handler = Handler()
    override fun setLayoutResId(): Int {
        return R.layout.ypelua_moffe
    }



    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        SpUtils["isFirst"] = true
        SpUtils["isFirst1"] = true
        StatusBarUtils.setPaddingSmart(requireActivity(), requireView().hpk_zgiopdm_ympfs)
        requireView().lty_ogqu_vakpaff.setOnClickListener {
            requireActivity().finish()
        }


        // Shows the getNetType text once, when the view is built; nothing in this fragment updates
        // it again.
        requireView().gep_wpdvhd_ehtba_shroc.text = getNetType()
        ClickUtils.doubleClick(
            requireView().gusjw_aklbc_abxjajh,
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(requireActivity()) {
                        // Checked inside the callback, so connectivity is only tested when
                        // loadInter runs it; on failure, the state and icon stay unchanged.
                        if (!isInternetAvailable()) {
                            //网络已经断开
                            ToastUtils.showLong("当前无网络，请连接网络")
                            return@loadInter
                        }
                        if (state == "开始测速") {
                            // Clears the gauge and all four readouts so a new run does not begin
                            // by showing the last run's figures.
                            requireView().cem_edzrxh_hwgr_ypap.setProgress(0f, 0f)
                            requireView().dvu_ujtv_joax.text = "0"
                            requireView().jhsn_nqja_kvwfrw_kxoflw.text = "0"
                            requireView().jcbh_dubrwr_mjohah.text = "0"
                            requireView().tpua_dsijgt_qmac.text = "0"

                            state = "测速中..."
                            requireView().gusjw_aklbc_abxjajh.setImageResource(R.mipmap.csfh_pgqyg_qikrw)
                            startSpeed()
                        } else {
                            state = "开始测速"
                            requireView().gusjw_aklbc_abxjajh.setImageResource(R.mipmap.syqjkl_kngnjp)
                            // Stopping only ends the test in the ViewModel; the readouts keep
                            // their last values.
                            mSpeedViewModel!!.endSpeedTest()
                        }
                    }
                }
            })

        ClickUtils.doubleClick(
            requireView().zej_sbhlrcy_eowpq,
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(requireActivity()) {
                        // Opens SpeedTestHistoryActivity with no extras.
                        AnkoInternals.internalStartActivity(requireActivity(), SpeedTestHistoryActivity::class.java, arrayOf())
                    }
                }
            })

        // Puts the button into the idle state and icon before any click.
        reStart()
        loadNative(requireActivity(),  requireView().omj_cqjkhzg_hoeirs)
    }

    fun reStart() {
        state = "开始测速"
        requireView().gusjw_aklbc_abxjajh.setImageResource(R.mipmap.syqjkl_kngnjp)
    }

    /**
     * These are the gauge endpoints for download readings. start keeps the previous value, so each
     * reading animates from where the last one stopped: for example, 0 to 12.5, then 12.5 to 30.1.
     */
    var end: Float = 0f
    var start: Float = 0f
    @SuppressLint("SetTextI18n")
    fun startSpeed() {
        // Gives the ping, download and upload readouts from/to number strings and a duration of
        // 2000 before real values arrive; the observer's text assignments replace them later.
        requireView().tpua_dsijgt_qmac.setNumberString("10", "20")
        requireView().tpua_dsijgt_qmac.duration = 2000
        requireView().jcbh_dubrwr_mjohah.setNumberString("1.00", "20.00")
        requireView().jcbh_dubrwr_mjohah.duration = 2000
        requireView().jhsn_nqja_kvwfrw_kxoflw.setNumberString("1", "20")
        requireView().jhsn_nqja_kvwfrw_kxoflw.duration = 2000

        // ViewModelProviders scopes this to the fragment, so repeated runs get the same
        // SpeedTestViewModel instance.
        mSpeedViewModel = ViewModelProviders.of(this).get(
            SpeedTestViewModel::class.java
        )
        mSpeedViewModel!!.startSpeedTest()
        // A fresh SpeedTestInfo for each run, so the maximum and average start over with every
        // test.
        mSpeedInfo = SpeedTestInfo()
        // One observer at a time: an earlier run's observer goes before this run's is added.
        mSpeedViewModel!!.getSpeedTestStepInfoMutableLiveData().removeObservers(this)
        mSpeedViewModel!!.getSpeedTestStepInfoMutableLiveData()
            .observe(this, object : Observer<SpeedTestStepInfo?> {
                @SuppressLint("SetTextI18n")
                override fun onChanged(stepInfo: SpeedTestStepInfo?) {
                    if (stepInfo != null) {
                        when (stepInfo.getStepType()) {
                            3 ->                             //ping
                            {
                                val ping = stepInfo.getData()
                                // A non-positive ping is shown as 0.00 and stored as a delay of
                                // -1.
                                if (ping > 0) {
                                    requireView().tpua_dsijgt_qmac.text = "" +  ping
                                    mSpeedInfo!!.setNetDelay(ping)
                                } else {
                                    requireView().tpua_dsijgt_qmac.setText("0.00")
                                    mSpeedInfo!!.setNetDelay(-1)
                                }
                            }
                            5 -> {
                                val speed = stepInfo.getData()
                                // The entry's value feeds the main readout, the gauge, the
                                // download readout and AppStateStore, each passing through
                                // formatDouble.
                                val entry =
                                    NetSpeedFormatUtils.formatKbSize(speed)
                                requireView().dvu_ujtv_joax.text = NetSpeedFormatUtils.formatDouble(entry.value)

                                end = NetSpeedFormatUtils.formatDouble(entry.value).toFloat()
                                requireView().cem_edzrxh_hwgr_ypap.setProgress(start, end)
                                start = end

                                requireView().jcbh_dubrwr_mjohah.text = "" + NetSpeedFormatUtils.formatDouble(entry.value)
                                    .toString()

                                // The maximum is tracked on the raw speed, not on the formatted
                                // value.
                                if (speed > mSpeedInfo!!.getMaxSpeed()) {
                                    mSpeedInfo!!.setMaxSpeed(speed)
                                }
                                AppStateStore.getInstance().setTestNet(NetSpeedFormatUtils.formatDouble(entry.value).toFloat())
                            }
                            7 -> {
                                // The measured upload speed, formatted as the download is.
                                val entry = NetSpeedFormatUtils.formatKbSize(stepInfo.getData())
                                requireView().jhsn_nqja_kvwfrw_kxoflw.text = "" + NetSpeedFormatUtils.formatDouble(entry.value)
                            }
                            // The average step triggers the save, delayed 500 ms through the
                            // shared handler.
                            6 -> {
                                val averageSpeed = stepInfo.getData()
                                mSpeedInfo!!.setAverageSpeed(averageSpeed)




                                handler.postDelayed({
                                    // Drops every other pending post on this handler. If the
                                    // average step arrives twice within 500 ms, only the first
                                    // post to run saves a record.
                                    handler.removeCallbacksAndMessages(null)
                                    ToastUtils.showLong("测速完成")
                                    //保存数据

                                    loadFull(requireActivity()) {
                                        // Runs only when loadFull invokes this callback; both the
                                        // saved record and the button reset wait for it.
                                        val record = NetSpeedInfoBean()
                                        // The record is built from the texts on screen, so it
                                        // stores exactly what the user last saw.
                                        record.downSpeed = requireView().jcbh_dubrwr_mjohah.text.toString()
                                        record.upSpeed = requireView().jhsn_nqja_kvwfrw_kxoflw.text.toString()
                                        record.nds = requireView().tpua_dsijgt_qmac.text.toString()
                                        record.deviceName = DeviceUtils.getModel()
                                        record.createTime = DateFormatUtils.dateToStr(Date(), "yyyy-MM-dd HH:mm")
                                        SpeedTestHistoryStore.addNetSpeed(record)

                                        // Returns the button to idle so the next click starts a
                                        // new test.
                                        reStart()
                                    }
                                }, 500)


                            }

                            else -> {}
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending delayed save, since its body calls requireView and would throw once
        // there is no view.
        handler.removeCallbacksAndMessages(null)
    }

}

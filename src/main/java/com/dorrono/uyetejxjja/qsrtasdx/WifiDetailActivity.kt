/*
 * Shows details of one Wi-Fi network given through actionStart and follows connection broadcasts.
 * actionStart stores the WifiNetworkInfo and listener in companion fields, and initData reads them
 * for the SSID, signal and info texts. The action button shows an interstitial through loadInter,
 * sets isNeedPassword to 1 and opens system Wi-Fi settings. WiFiConnectReceiver is registered in
 * initView and unregistered in onDestroy. It notifies the listener and finishes when the stored
 * network's connected flag no longer matches a broadcast, and it reacts to supplicant
 * authentication errors.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.nbesqsasd.ktrsgfsgdd.WifiAddressUtils
import com.nbesqsasd.ktrsgfsgdd.WifiConnectListener
import com.nbesqsasd.ktrsgfsgdd.WifiNetworkInfo
import com.nbesqsasd.ktrsgfsgdd.WifiTools
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils

class WifiDetailActivity : BaseActivity() {

    private val TAG = "WifiDetailActivity"
    /**
     * Mirrors the latest detailed state from network-state broadcasts. States not listed in the
     * receiver are stored as IDLE.
     */
    private var state: DetailedState = DetailedState.IDLE
    /**
     * Set to true when the supplicant reports an authentication error while isNeedPassword is 0.
     */
    private var isClearWifi = false

    override fun setLayoutId(): Int {
        return R.layout.jhfpqmd_gvtrg_nxkvqj
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.sbkep_pxlbxh_xepu_ppspo))
        findViewById<ImageView>(R.id.juzq_qhlkzlm_evys).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.ctgq_wakonkm_xmep).setOnClickListener {
            loadInter(this) {
                // Setting 1 before leaving for settings makes a later authentication error be
                // reported as a wrong password.
                isNeedPassword = 1
                val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS) // 进入无线网络配置界面
                startActivityForResult(settingsIntent, 1001)
            }
        }
        registerReceiver()
    }

    //////////////////////////////////////////////////////////////////////////////////连接
    private fun getReceiver(): BroadcastReceiver? {
        // Double-checked creation builds the receiver once per activity and reuses it, so
        // registration and unregistration see the same object. The lock is the receiver class,
        // which every instance shares.
        if (mBroadcastReceiver == null) {
            synchronized(WiFiConnectReceiver::class.java) {
                if (mBroadcastReceiver == null) mBroadcastReceiver = WiFiConnectReceiver()
            }
        }
        return mBroadcastReceiver
    }

    /**
     * 注册接受广播类型
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) //监听网络连接状态变化
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) //监听wpa_supplicant状态变化
        registerReceiver(getReceiver(), intentFilter)
    }

    /**
     * 注销广播
     */
    private fun unRegisterReceiver() {
        // Exceptions are swallowed, so unregistering a receiver that was never registered, or
        // unregistering it twice, has no visible effect.
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver)
            } catch (e: Exception) {
            }
        }
    }


    override fun initData() {
        // With no stored network, the ssid and info texts get null, and the signal line reads
        // "null%" because toString on a null value returns "null".
        findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = mWifiInfo?.ssid
        findViewById<TextView>(R.id.mbb_wxaub_ktryv_jsedno).text = mWifiInfo?.signalStrength.toString() + "%"
        findViewById<TextView>(R.id.zxbk_rvslf_gmhmjkq).text = mWifiInfo?.wifiInfo
        if (mWifiInfo!=null){
            // Link speed and IP come from the system WifiManager, not from mWifiInfo, so they
            // describe whatever network the device is on right now.
            if (mWifiInfo!!.isConnected) {
                findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text = "断开连接"
                findViewById<LinearLayout>(R.id.rnehe_fmptz_qelxk_srxnye).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.qsmfg_ueuknfd_edvlm).visibility = View.VISIBLE
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                val connectionInfo = wifiManager!!.connectionInfo
                val linkSpeed = connectionInfo.linkSpeed
                findViewById<TextView>(R.id.vrx_bpbji_wwsrke).text= "${linkSpeed}Mbps"
                val ipAddress = WifiAddressUtils.intToIp(connectionInfo.ipAddress)
                findViewById<TextView>(R.id.khfyu_birs_wjkozqj_ytasd).text=ipAddress
            } else {
                findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text = "立即连接"
            }
        }else{
            findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text = "立即连接"
        }

        loadNative(this, findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi))

    }


    //////////////////////////////////////////////////////////////////////////////////连接

    inner class WiFiConnectReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // Only these two actions are registered, so any other intent passes through without
            // effect.
            if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                try {
                    // hasExtra covers a missing extra. An extra that is present but null makes the
                    // !! below throw, and the catch prints the trace and drops the broadcast.
                    if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        // 获取联网状态的NetWorkInfo对象
                        val info: NetworkInfo =
                            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)!!
                        //获取的State对象则代表着连接成功与否等状态
                        val netWorkState = info.detailedState
                        Log.e(TAG, "" + netWorkState.toString())
                        when (netWorkState) {
                            DetailedState.IDLE -> {
                                state = DetailedState.IDLE
                                Log.e(TAG, "DISCONNECTED")
                            }
                            DetailedState.SCANNING -> {
                                state = DetailedState.SCANNING
                                Log.e(TAG, "DISCONNECTED")
                            }
                            DetailedState.DISCONNECTING -> {
                                state = DetailedState.DISCONNECTING
                                Log.e(TAG, "DISCONNECTED")
                            }
                            DetailedState.DISCONNECTED -> {
                                state = DetailedState.DISCONNECTED
                                Log.e(TAG, "DISCONNECTED")
                                // Acts only when the stored network was marked connected.
                                // mWifiInfo is never updated here, so a screen opened for a
                                // disconnected network ignores disconnects. A null mWifiInfo
                                // throws into the catch.
                                if (mWifiInfo!!.isConnected) {
                                    listener?.connectChange("DISCONNECTED")
                                    finish()
                                }
                            }
                            DetailedState.FAILED -> {
                                state = DetailedState.FAILED
                                Log.e(TAG, "FAILED")

                            }
                            DetailedState.BLOCKED -> {
                                state = DetailedState.BLOCKED
                                Log.e(TAG, "BLOCKED")

                            }
                            DetailedState.CONNECTING -> {
                                state = DetailedState.CONNECTING
                                Log.e(TAG, "CONNECTING")

                            }
                            DetailedState.AUTHENTICATING -> {
                                state = DetailedState.AUTHENTICATING
                                Log.e(TAG, "AUTHENTICATING")

                            }
                            DetailedState.OBTAINING_IPADDR -> {
                                state = DetailedState.OBTAINING_IPADDR
                                Log.e(
                                    TAG, "OBTAINING_IPADDR" +
                                            "： 额外信息：${info.extraInfo}"
                                )

                            }
                            DetailedState.CONNECTED -> {
                                state = DetailedState.CONNECTED
                                Log.e(TAG, "CONNECTED")
                                val currentSSID = WifiAddressUtils.getWifiSSID()
                                // Acts only for a network stored as not connected, and only when
                                // the device joins that same SSID. Quote characters are removed
                                // first, so "Home" matches Home.
                                if (!mWifiInfo!!.isConnected && currentSSID.replace(
                                        "\"",
                                        ""
                                    ) == mWifiInfo!!.ssid
                                ) {
                                    listener?.connectChange("CONNECTED")
                                    ToastUtils.showShort("连接成功")
                                    finish()
                                }

                            }
                            DetailedState.SUSPENDED -> {
                                state = DetailedState.SUSPENDED
                                Log.e(TAG, "SUSPENDED")
                            }
                            else -> {
                                // Any state not listed above, such as VERIFYING_POOR_LINK, is
                                // recorded as IDLE.
                                state = DetailedState.IDLE
                                Log.e(TAG, "Default")
                            }
                        }
                    } else {
                        Log.e(TAG, "广播中没有："+"WifiManager.EXTRA_NETWORK_INFO")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (intent?.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                // -1 is the default when the extra is absent. Only ERROR_AUTHENTICATING is acted
                // on.
                val errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                if (errorCode == WifiManager.ERROR_AUTHENTICATING) {
                    // While isNeedPassword is still -1, an authentication error matches no branch
                    // and changes nothing.
                    when (isNeedPassword) {
                        0 -> { //保留了错误的WiFi记录,需清除
                            ToastUtils.showShort("该WiFi保留错误的记录,请前往系统设置页面清除")
                            isClearWifi = true
                            findViewById<TextView>(R.id.ctgq_wakonkm_xmep).isEnabled = true
                            findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text = "清除错误的WiFi记录"

                            WifiTools.getInstance().unConnectWifi(mWifiInfo?.ssid, mWifiInfo?.capabilities, true)
                        }
                        1 -> { //密码错误
                            ToastUtils.showShort("密码错误")

                            // The button is re-enabled and reset to 立即连接 so the user can retry
                            // through settings.
                            findViewById<TextView>(R.id.ctgq_wakonkm_xmep).isEnabled = true
                            findViewById<TextView>(R.id.ctgq_wakonkm_xmep).text = "立即连接"

                            WifiTools.getInstance().unConnectWifi(mWifiInfo?.ssid, mWifiInfo?.capabilities, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created by getReceiver on first use and shared by registration and unregistration.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * -1 until the settings button's ad callback runs, then 1. The value selects how supplicant
     * authentication errors are reported.
     */
    private var isNeedPassword = -1
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        unRegisterReceiver()
    }

    companion object {
        /**
         * Companion fields outlive the activity. They keep the last network and listener after the
         * screen finishes, and each new instance reads whatever the latest actionStart stored.
         */
        private var mWifiInfo: WifiNetworkInfo? = null
        private var listener: WifiConnectListener? = null
        fun actionStart(
            activity: Activity,
            wifiInfo: WifiNetworkInfo,
            wiFiConnectListener: WifiConnectListener?
        ) {
            // Both fields must be set before startActivity, because the new instance reads them in
            // initData and in its receiver.
            mWifiInfo = wifiInfo
            listener = wiFiConnectListener
            activity.startActivity(Intent(activity, WifiDetailActivity::class.java))
        }
    }


}

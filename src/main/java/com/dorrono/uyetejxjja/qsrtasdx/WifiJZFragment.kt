/*
 * Runs the main Wi-Fi screen: it lists scanned networks, shows the Wi-Fi switch, location
 * permission and connection state in a status header, and opens other screens through an
 * interstitial ad. Scan results and state changes arrive through wifiScanObserver. The observer
 * fills wifiAdapter and calls showWifiOpen or showWifiClose. showWifiOpen reads the current
 * connection after a delay, marks the matching list entry and stores its name. The wifiOpen and
 * locationAllowed flags that the observer sets decide what setConnectInfo shows. initView
 * registers with EventBus, starts the first scan and a version check, and onDestroy drops pending
 * connection reads and cancels that check.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bwerasxx.iueekxkas.AppStateStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.heyetxga.ioieueukx.AppConfigBean
import com.heyetxga.ioieueukx.ConfigQueryBean
import com.heyetxga.ioieueukx.MessageWrap
import com.heyetxga.ioieueukx.VersionInfo
import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.WifiNetworkAdapter
import com.jvjslhehh.uyetexjaa.VersionUpdateDialog
import com.nbesqsasd.ktrsgfsgdd.WifiConnectionInfoUtils
import com.nbesqsasd.ktrsgfsgdd.WifiScanObserver
import com.nbesqsasd.ktrsgfsgdd.GpsGuideDialog
import com.nbesqsasd.ktrsgfsgdd.WifiScanUtils
import com.nbesqsasd.ktrsgfsgdd.WifiConnectListener
import com.nbesqsasd.ktrsgfsgdd.WifiConnectionInfo
import com.nbesqsasd.ktrsgfsgdd.WifiSwitchReceiver
import com.nbesqsasd.ktrsgfsgdd.WifiNetworkInfo
import com.nbesqsasd.ktrsgfsgdd.WifiSwitchOpenListener
import com.dorrono.uyetejxjja.barwssvw.SettingsActivity
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.dorrono.uyetejxjja.oieueyxhgse.SpeedTestActivity
import com.dorrono.uyetejxjja.poeueyhss.WebPageUtils
import com.rexgaggxs.ieuexjkas.checkPermisssion
import com.rexgaggxs.ieuexjkas.getRandom
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.rexgaggxs.ieuexjkas.permissionLocation
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.vhegegxuaye.mvieuehksks.ApiResponse
import com.vhegegxuaye.mvieuehksks.ApiClient
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.VersionCompareUtils
import com.vsarwqw.vxvzrwwd.AppVersionUtils
import com.vsarwqw.vxvzrwwd.ChannelUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class WifiJZFragment: BaseFragment(), WifiConnectListener {

    private val PROTECT=2

    fun getPROTECT():Int{
        return PROTECT
    }

    /**
     * Created in initView; the scan observer dereferences it with !!. Its data list is replaced by
     * each non-empty scan, and showWifiOpen rewrites the isConnected flags of its entries.
     */
    var wifiAdapter: WifiNetworkAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.gbon_xpdyxt
    }

    override fun initView() {

        // Set to true on each initView, so onResume loads the native ad once per created view and
        // then clears the flag.
        SpUtils.set("isFirst1",true)
        EventBus.getDefault().register(this)

        StatusBarUtils.setPaddingSmart(requireActivity(), requireView().findViewById(R.id.hpk_zgiopdm_ympfs))

        AppStateStore.getInstance().device_size = getRandom(2, 10)
        wifiAdapter = WifiNetworkAdapter(requireActivity())
        wifiAdapter!!.setOnItemClickListener( object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Passes this fragment as the WifiConnectListener, so connection changes made from
                // the detail screen come back through connectChange.
                WifiDetailActivity.actionStart(requireActivity(), wifiAdapter!!.data[position], this@WifiJZFragment)
            }
        })

        // The first scan starts before the RecyclerView is wired. Results land in wifiAdapter, which
        // already exists at this point.
        WifiScanUtils.scanWiFiList(context!!, wifiScanObserver)

        // The same RecyclerView is looked up twice, once for the layout manager and once for the
        // adapter.
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.jve_xzia_bgrzof_xndc).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.jve_xzia_bgrzof_xndc).adapter = wifiAdapter


        updateVersion()


        // Underlines the filing-record link text; its click opens a web page only after the
        // interstitial callback.
        requireView().findViewById<AppCompatTextView>(R.id.lapc_aqmflc_vveiz_aepp).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线
        ClickUtils.doubleClick(requireView().findViewById(R.id.lapc_aqmflc_vveiz_aepp), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    WebPageUtils.showWeb1(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }
            }
        })

        // Settings, the security check and the speed test each open only from inside loadInter's
        // callback, never directly on the click.
        ClickUtils.doubleClick(requireView().findViewById(R.id.zln_xsacisv_mutcsl), object : ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(requireActivity()) {
                    AnkoInternals.internalStartActivity(requireActivity(), SettingsActivity::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
        })
        ClickUtils.doubleClick(requireView().findViewById(R.id.vtp_xnvvdoh_onjrei), object : ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(requireActivity()) {
                    AnkoInternals.internalStartActivity(requireActivity(), OneTapSecurityCheckActivity::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
        })
        ClickUtils.doubleClick(requireView().findViewById(R.id.mrr_ivkwx_pphjqae), object : ClickUtils.OnEvent {
            override fun onEventClick() {

                loadInter(requireActivity()) {
                    AnkoInternals.internalStartActivity(requireActivity(), SpeedTestActivity::class.java, arrayOf<Pair<String, Any?>>())
                }
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.huy_ogshsoj_umho_nromrqs).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            // The rescan and finishRefresh both wait for the interstitial callback, so the refresh
            // indicator keeps spinning until loadInter calls back.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadInter(requireActivity()) {
                    getWifiList()
                    refreshLayout.finishRefresh()
                }
            }
        })

    }

    /**
     * Request code 1000 is the only one onActivityResult answers with a rescan when the user
     * returns.
     */
    fun goWifisetting() {
        loadInter(requireActivity()) {
            val intent =  Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {

        // Only the "update_net_speed" message is handled; any other message is ignored.
        when (messageWrap.message) {
            "update_net_speed" -> {
                getNetSpeedData()
            }

        }
    }



    /**
     * wifi 连接变化
     */
    override fun connectChange(status: String) {

        // Any status string, whatever its value, triggers the same delayed re-read of the
        // connection.
        Log.e("wifi connect status = ", status)
        showWifiOpen()
    }


    internal fun getWifiList() {
        // Results come back asynchronously through wifiScanObserver, not as a return value.
        WifiScanUtils.scanWiFiList(context!!, wifiScanObserver)
    }

    override fun initData() {

        getNetSpeedData()

    }

    /**
     * Bound to the main looper, so the delayed runnable posted here can touch views on the UI
     * thread.
     */
    private val connectHandler = Handler(Looper.getMainLooper())

    fun showWifiOpen() {

        // The 500 ms delay gives the system time to settle on the new connection before it is
        // read. setConnectInfo reads wifiOpen, so that flag must already be set when this runs.
        // onDestroy drops a read still pending, since it needs the view.
        connectHandler.postDelayed(object : Runnable {
            override fun run() {
                val connectionInfo = WifiConnectionInfoUtils.getCurrentConnectionInfo()
                setConnectInfo(connectionInfo)
                // Each entry's flag is recomputed. For example, a connection SSID of "\"Home\""
                // becomes "Home" after quote stripping and marks only the entry whose ssid is
                // "Home". When there is no connection or its SSID is empty, every entry is
                // cleared.
                wifiAdapter?.data?.forEach {
                    if (!connectionInfo.isConnected) {
                        it.isConnected = false
                    } else {
                        if (!connectionInfo.ssid.isNullOrEmpty()) {
                            it.isConnected =
                                connectionInfo.ssid!!.replace("\"", "") == it.ssid

                        } else {
                            it.isConnected = false

                        }
                    }
                }
                wifiAdapter?.let {
                    // This runs after setConnectInfo, so the header text ends up as saveWifiName
                    // writes it: the matched entry's ssid, or "WiFi未连接" when no entry matched.
                    saveWifiName(it.data)
                    it.notifyDataSetChanged()
                }
            }
        },500)
    }

    // Shows the connected network's name and stores it, or falls back to the unknown name
    internal fun saveWifiName(data: List<WifiNetworkInfo>) {
        // Only the first entry flagged as connected counts.
        val connectedWifi = data.find { it.isConnected }
        val wifiName: String?
        if (connectedWifi != null && !connectedWifi.ssid.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = connectedWifi.ssid.toString()
            wifiName = connectedWifi.ssid
        } else {
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"
            // When nothing is connected, the stored name ("未知") differs from the header text
            // ("WiFi未连接").
            wifiName = "未知"
        }
        AppStateStore.getInstance().setWifiName(wifiName)
    }


    /**
     * Every callback writes to views through requireView, so this observer assumes the fragment's
     * view still exists when a scan reports back.
     */
    private val wifiScanObserver = object : WifiScanObserver {

        override fun onLocationPermissionDeny() {
            // Set before the view check, so setConnectInfo still shows the permission prompt later
            // even if this callback returns early.
            locationAllowed = false
            if(requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh) == null) return
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"
            requireView().findViewById<LinearLayout>(R.id.rjs_lfhtqbk_sjdhus).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.hkr_hleh_pqbjv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ykeh_kcjx_uknhe)
                .setBackgroundResource(R.mipmap.ajiti_jccmok)
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).text = "请开启定位权限"

            // Same handler as at the end of setConnectInfo: after checkPermisssion's callback
            // (request code 3) and the interstitial, locationAllowed goes back to true and a
            // rescan starts.
            requireView().findViewById<TextView>(R.id.gljqn_xsfeg_ljnnaad_ffgei).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    checkPermisssion(requireActivity(), permissionLocation, 3) {
                        loadInter(requireActivity()) {
                            locationAllowed = true
                            getWifiList()
                        }
                    }
                }
            })
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        override fun onWiFiListChange(wifiInfos: MutableList<WifiNetworkInfo>?) {

            // A null or empty result keeps the previous list in the adapter and changes only the
            // header text.
            if (wifiInfos != null && wifiInfos.size != 0) {
                wifiAdapter!!.data = wifiInfos
                saveWifiName(wifiInfos)
                wifiAdapter!!.notifyDataSetChanged()

            } else {
                requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"

            }
        }

        override fun onWifiStateChange(isOpen: Boolean) {
            // showWifiClose does not read wifiOpen; only the delayed setConnectInfo path depends
            // on it.
            wifiOpen = isOpen
            if (isOpen) {
                showWifiOpen()

            } else {
                showWifiClose()
            }

        }

        override fun onGpsStateChange(isGpsOpen: Boolean) {
            // The guide dialog is dismissed only when GPS turns on while it is showing.
            if (isGpsOpen && mGpsGuideDialog != null && mGpsGuideDialog!!.isShowing()) {
                mGpsGuideDialog!!.dismiss()
            }
        }

        override fun onGpsPermissionDeny() {
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"

            // The header shows "WiFi未连接" and the GPS guide dialog opens.
            showGpsGuideDialog()
        }
    }

    /**
     * Kept so onDestroy can cancel the update check, whose scope is not tied to the fragment's
     * lifecycle.
     */
    private var versionCheckJob: Job? = null
    /**
     * Starts false, so until onWifiStateChange reports, setConnectInfo returns without changing
     * the header.
     */
    var wifiOpen = false
    /**
     * Starts true; only onLocationPermissionDeny sets it false, and the permission button sets it
     * back.
     */
    var locationAllowed =true

    private var mGpsGuideDialog: GpsGuideDialog? = null

    /**
     * 定位功能导航对话框
     */
    internal fun showGpsGuideDialog() {
        // The dialog is created once and reused; the isShowing check keeps repeated calls from
        // showing it again while it is open.
        if (mGpsGuideDialog == null) {
            mGpsGuideDialog = GpsGuideDialog(requireActivity(), R.style.tmrpt_odfuebp_ybjx)
        }
        if (!mGpsGuideDialog!!.isShowing()) {
            mGpsGuideDialog!!.show()
        }
    }


    fun showWifiClose() {
        requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.rjs_lfhtqbk_sjdhus).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ykeh_kcjx_uknhe)
            .setBackgroundResource(R.mipmap.uwnft_ujmt)
        requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).text = "请打开WiFi开关，获取更多免费WiFi"

        requireView().findViewById<LinearLayout>(R.id.hkr_hleh_pqbjv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"
        // Each click registers a new WifiSwitchReceiver and then opens system settings with
        // request code 1001. onActivityResult does not rescan for 1001; the rescan comes from the
        // receiver when the switch opens.
        ClickUtils.doubleClick(requireView().findViewById(R.id.ghk_waigt_nmjwpzn_pfext), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                wifiSwitchListener()
                val intent =  Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, 1001)
            }

        })
    }

    private fun wifiSwitchListener() {
        WifiSwitchReceiver(context,object : WifiSwitchOpenListener {
            override fun wifiSwitchOpen() {
                getWifiList()

            }

        })

    }


    /**
     * Three outcomes: connected, disconnected, or the permission prompt. The locationAllowed block
     * runs last and overrides the first two; e.g. with Wi-Fi on and connected but permission
     * denied, the permission prompt is what remains visible.
     */
    private fun setConnectInfo(wifiConnectionInfo: WifiConnectionInfo) {
        if (!wifiOpen) {
            return
        }
        if (wifiConnectionInfo.isConnected) {
            requireView().findViewById<LinearLayout>(R.id.rjs_lfhtqbk_sjdhus).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.hkr_hleh_pqbjv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ykeh_kcjx_uknhe)
                .setBackgroundResource(R.mipmap.npswwag_cyuhpsl_tavgz)
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh).visibility = View.VISIBLE
            // The raw ssid string is shown here; the same runnable then calls saveWifiName, which
            // overwrites this text.
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = wifiConnectionInfo.ssid.toString()
        } else {
            requireView().findViewById<LinearLayout>(R.id.rjs_lfhtqbk_sjdhus).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.hkr_hleh_pqbjv).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.ykeh_kcjx_uknhe)
                .setBackgroundResource(R.mipmap.lfuceya_shpejdp_cgqd)
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).text = "请选择一个WiFi连接"
            requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.wgawz_cjbks_jimajo).text = "WiFi未连接"
        }

        if(!locationAllowed){

            requireView().findViewById<LinearLayout>(R.id.rjs_lfhtqbk_sjdhus).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.jesfw_pkob_ykkh).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.hkr_hleh_pqbjv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ykeh_kcjx_uknhe)
                .setBackgroundResource(R.mipmap.ajiti_jccmok)
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.ygfzz_bucsw_axsz).text = "请开启定位权限"

            requireView().findViewById<TextView>(R.id.gljqn_xsfeg_ljnnaad_ffgei).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    checkPermisssion(requireActivity(), permissionLocation, 3) {
                        loadInter(requireActivity()) {
                            locationAllowed = true
                            getWifiList()
                        }
                    }
                }
            })

            return
        }
    }

    fun updateVersion() {
        // The query asks the config service for the "version_message_info" key for this app source
        // and channel.
        val bean = ConfigQueryBean()
        bean.appSource = "zdbsll"
        bean.channelName = ChannelUtils.getChannel(requireActivity())
        bean.configKey = "version_message_info"
        // Launched on the main dispatcher, so the dialog can be built and shown directly from the
        // coroutine.
        versionCheckJob = CoroutineScope(Dispatchers.Main).launch {

            val response: ApiResponse<AppConfigBean>?
            try {
                response = ApiClient(1).service.getUpdate(bean)
            }catch (e:Exception){
                // Any failure of the request ends the check silently, with no dialog.
                return@launch
            }


            // Anything thrown in this block, such as the !! on response or Gson rejecting a
            // malformed configValue, ends the check without a dialog.
            try {
                // The dialog appears only when code is 200, configValue is non-empty and parses to
                // a non-null versionId, status is 1, and hasUpdate reports the remote version as
                // newer than the installed one.
                if(response!!.code == 200){
                    if(response.data != null && !response.data!!.configValue.isNullOrEmpty()){
                        val versionInfo = Gson().fromJson(response.data!!.configValue, VersionInfo::class.java)
                        if(response.data!!.status == 1 && versionInfo!= null && versionInfo.versionId!=null){
                            if(VersionCompareUtils.hasUpdate(AppVersionUtils.getAppVersionName(), versionInfo.versionId!!)){
                                // Stored in versionDialog before show() is called.
                                versionDialog = VersionUpdateDialog(
                                    requireActivity(),
                                    versionInfo.versionId,
                                    versionInfo.versionBody,
                                    versionInfo.downloadUrl,
                                    versionInfo.mustUpdate,
                                )
                                versionDialog!!.show()
                            }
                        }
                    }


                }
            } catch (e: Exception) {

            }

        }


    }

    private var versionDialog: VersionUpdateDialog? = null

    private fun getNetSpeedData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the Wi-Fi settings screen opened by goWifisetting (request code 1000) triggers a
        // rescan here.
        if (requestCode == 1000) {
            getWifiList()
        }
    }


    override fun onResume() {
        super.onResume()
        // The first resume after initView (which sets isFirst1 to true) loads the native ad; later
        // resumes skip it until the flag is set again.
        if (SpUtils.getBoolean("isFirst1") == true) {
            SpUtils.set("isFirst1", false)

            requireActivity().loadNative(requireView().findViewById(R.id.omj_cqjkhzg_hoeirs))
        }


    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }



    override fun onStop() {
        super.onStop()

    }


    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending showWifiOpen runnable, so none runs after the view is
        // gone.
        connectHandler.removeCallbacksAndMessages(null)
        versionCheckJob?.cancel()
    }
}

/*
 * Runs the launch screen. It decides, from a remote switch and the channel name, whether SDK setup
 * can start at once or must wait for the agreement dialog. Both routes meet in
 * checkAndRequestPermission, which starts the config fetch, may ask for storage permission, and
 * then calls next. next and getAllConfigFinish share isGetLASwitch and isLoaSplash, so whichever
 * of the two finishes second loads the splash view. The delayed tasks that can call openHome are
 * guarded by isOpen, so they open MainActivity only once.
 */
package com.jj.wifi.zdbsll.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.androidx.basis.BasisTask
import com.androidx.basis.fore.linser.NetListener
import com.androidx.basis.fore.linser.OaidListener
import com.androidx.media.ContentProvider
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.provider.tools.LuckResult
import com.bwerasxx.iueekxkas.PrivacyAgreementStore
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.MainActivity
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ChannelUtils
import com.ytetgxja.uyetxkka.WifiToolApplication
import com.vhegegxuaye.mvieuehksks.ApiClient

import io.reactivex.functions.Consumer

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityJZ : BaseActivity() {
    /**
     * Set only on "lm" channels, the first time the tip dialog is due; next dismisses it and
     * clears it.
     */
    private var permissionTipDialog: PermissionUsageTipDialog? = null
    /**
     * Built without a Looper, so it uses the looper of the thread that constructs the activity;
     * the mGoMainTask fallback is posted here, and onDestroy clears it.
     */
    private val mHandler = Handler()

    /**
     * Set by getAllConfigFinish once config has arrived with both switches on; it tells next that
     * it may load the splash itself.
     */
    private var isGetLASwitch = false
    /**
     * Set by next when config is not ready yet, so getAllConfigFinish loads the splash when config
     * arrives.
     */
    private var isLoaSplash = false

    /**
     * Tab index passed on to MainActivity; next reads it from the launching intent and uses 0 when
     * it is absent.
     */
    private var index = 0

    /**
     * Fallback navigation, posted with a 5000 or 2000 ms delay; loadSplash removes it while the
     * splash is in charge.
     */
    private val mGoMainTask: Runnable = object : Runnable {
        override fun run() {
            openHome(index)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Navigation guard: the first openHome call clears it, and any later call from another timer
     * returns early.
     */
    private var isOpen = true

    /**
     * Holds only the 5 s splash timeout, so clearing it never touches the mGoMainTask fallback.
     */
    private val splashTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Set in onShow; onClose uses it to choose between opening home at once and the 2 s fallback.
     */
    private var isShowSplash = false
    /**
     * True once initView has fetched config itself; checkAndRequestPermission passes it on so the
     * fetch is not repeated.
     */
    var isRequest = false
    /**
     * Starts the agreement URL fetch, then branches. A true result for task event 5 stores the
     * agreement and continues directly. Otherwise "xxl" and "xiaomisd" go straight to the dialog,
     * and other channels first read an OAID. An empty OAID leads to the dialog; a non-empty one
     * fetches config and checks the same event again.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()
        // This local shadows the field isOpen and does not affect the navigation guard.
        val isOpen = BasisTask.exeTaskEventResultBoolen(null, 5)
        if (isOpen) {
            PrivacyAgreementStore.saveAgreement(true)
            initSDK()
            checkAndRequestPermission()
        } else {
            //是否xxl
            if (ChannelUtils.getChannel(this@SplashActivityJZ) == "xxl" || ChannelUtils.getChannel(this@SplashActivityJZ) == "xiaomisd") {
                agreeDialog()
            } else {
                BasisTask.getOaid(object : OaidListener {
                    override fun onResult(oaid: String?) {
                        if (oaid.isNullOrEmpty()) {
                            agreeDialog()
                        } else {
                            BasisTask.getConfAll(object : NetListener() {
                                override fun onFinish() {
                                    isRequest = true
                                    val isOpen_ = BasisTask.exeTaskEventResultBoolen(
                                        null, 5
                                    )
                                    if (isOpen_) {
                                        initSDK()
                                        (WifiToolApplication.CONTEXT as WifiToolApplication).initwork()
                                        PrivacyAgreementStore.saveAgreement(true)
                                        checkAndRequestPermission()
                                    } else {
                                        agreeDialog()
                                    }
                                }
                            })
                        }
                    }
                })
            }
        }
    }

    /**
     * Channels ending in "lm" skip the application SDK init here.
     */
    internal fun initSDK() {
        //渠道号
        val chan = ChannelUtils.getChannel(this@SplashActivityJZ)
        if (!chan.endsWith("lm")) {
            (WifiToolApplication.CONTEXT as WifiToolApplication).initSDK()
        }
    }

    /**
     * A stored agreement skips the dialog. On agree, channels that do not end in "lm" init the
     * SDK. Channels containing "vivo" or "honor" do so only when both BasisTask switches are on.
     * The click upload runs only when "agreementDialogIsClick" is set. onDelay finishes the
     * activity without navigating.
     */
    internal fun agreeDialog() {
        if (PrivacyAgreementStore.isAgree()) {

            checkAndRequestPermission()
        } else {
            AgreementDialogUtils.showAgreementDialog(
                this@SplashActivityJZ,
                object : AgreementDialogUtils.AgreementCallBack {
                    override fun onAgree() {
                        BasisTask.setAgree(true)
                        PrivacyAgreementStore.saveAgreement(true)
                        //获取渠道号
                        val chan = ChannelUtils.getChannel(this@SplashActivityJZ)
                        if (!chan.endsWith("lm")) {
                            if (!(ChannelUtils.getChannel(this@SplashActivityJZ)
                                    .contains("vivo") || ChannelUtils.getChannel(this@SplashActivityJZ)
                                    .contains("honor"))
                            ) {
                                if (SpUtils.getBoolean("agreementDialogIsClick")) {
                                    BasisTask.uploadClickPriAgree()
                                }
                                (WifiToolApplication.CONTEXT as WifiToolApplication).initSDK()
                            } else {
                                //华为，VIVO额外需要添加详单开关
                                if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                                    if (SpUtils.getBoolean("agreementDialogIsClick")) {
                                        BasisTask.uploadClickPriAgree()
                                    }
                                    (WifiToolApplication.CONTEXT as WifiToolApplication).initSDK()
                                }
                            }
                            // These two channels also need initwork, which the switch path in
                            // initView calls after config.
                            if (ChannelUtils.getChannel(this@SplashActivityJZ) == "xxl" || ChannelUtils.getChannel(
                                    this@SplashActivityJZ
                                ) == "xiaomisd"
                            ) {
                                (WifiToolApplication.CONTEXT as WifiToolApplication).initwork()
                            }
                        }
                        // Reached for every channel once the agreement is given, including "lm"
                        // channels, which skip the SDK steps above.
                        checkAndRequestPermission()
                    }

                    override fun onDelay() {
                        finish()
                    }

                })
        }
    }

    /**
     * Runs on the main dispatcher in a scope not tied to the activity. It stores the URLs for
     * protocolType 1, 2, 7 and 8 under four keys and ignores other types. Any exception is
     * dropped, so startup never waits on it and earlier saved URLs stay in place.
     */
    private fun getAgreementList() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val service = ApiClient(1).service
                val result = service.getAgreementConfig()
                if (result != null) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            for (bean in result.data!!) {
                                if (bean?.protocolType == 1) {
                                    SpUtils.set(
                                        "privacy_agreement",
                                        bean?.protocolUrl
                                    )
                                }
                                if (bean?.protocolType == 2) {
                                    SpUtils.set(
                                        "user_agreement",
                                        bean?.protocolUrl
                                    )
                                }
                                if (bean?.protocolType == 7) {
                                    SpUtils.set(
                                        "sdk_list_agreement",
                                        bean?.protocolUrl
                                    )
                                }
                                if (bean?.protocolType == 8) {
                                    SpUtils.set(
                                        "detailed_list_agreement",
                                        bean?.protocolUrl
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the Lottie animation and arms a 5 s fallback. If config has already finished, it loads
     * the splash when both switches are on and otherwise cuts the fallback to 2 s. If not, it sets
     * isLoaSplash and leaves the splash to getAllConfigFinish.
     */
    fun next() {
        if (permissionTipDialog != null) {
            permissionTipDialog!!.dismiss()
            // Also stops its delayed show when the answer came first.
            permissionTipDialog = null
        }
        setReportAndBj()
        findViewById<LottieAnimationView>(R.id.hvyjq_xvfu_bckwmnp_plsq).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.hvyjq_xvfu_bckwmnp_plsq).playAnimation()
        index = intent.getIntExtra("index", 0)
        // postDelayed does not replace an earlier post. Example: callComplete runs at t=0 with the
        // switches off and posts 2 s, then next at t=1 posts 5 s. Home opens at t=2, and the later
        // run returns early on isOpen.
        mHandler.postDelayed(mGoMainTask, 5000)

        if (isGetLASwitch) {
            isLoaSplash = false
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                loadSplash()
            } else {
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000)
            }
        } else {
            isLoaSplash = true
        }
    }

    /**
     * Does work only for "lm" channels, and getZMAllConfig1 only for the rest, so each
     * checkAndRequestPermission call reaches callComplete through one of them. The network fetch
     * is skipped when iquest is true.
     */
    private fun getZMAllConfig(iquest: Boolean = false) {
        val chan = ChannelUtils.getChannel(this@SplashActivityJZ)
        if (chan.endsWith("lm")) {
            if (!iquest) {
                BasisTask.getConfAll(object : NetListener() {
                    override fun onFinish() {
                        callComplete()
                    }
                })
            } else {
                callComplete()
            }
        }
    }

    private fun getZMAllConfig1() {
        val chan = ChannelUtils.getChannel(this@SplashActivityJZ)
        if (!chan.endsWith("lm")) {
            if (!isRequest) {
                BasisTask.getConfAll(object : NetListener() {
                    override fun onFinish() {
                        callComplete()
                    }
                })
            } else {
                callComplete()
            }
        }
    }

    /**
     * Reports the launch first. With both switches on it inits LuckResult and marks config
     * finished. Otherwise it cuts the fallback to 2 s without setting isGetLASwitch, so next never
     * loads the splash either. ContentProvider.getTime runs in both cases.
     */
    private fun callComplete() {
        BasisTask.uploadLaunchAndBj()
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            LuckResult.init(getApplicationContext(), null);
            getAllConfigFinish()
        } else {
            mHandler.removeCallbacks(mGoMainTask)
            mHandler.postDelayed(mGoMainTask, 2000)
        }
        ContentProvider.getTime()
    }

    /**
     * 获取配置完成
     */
    private fun getAllConfigFinish() {
        // Set before checking isLoaSplash, so a next that runs later sees config as ready.
        isGetLASwitch = true
        // True only if next has already run; in that case this method starts the splash.
        if (isLoaSplash) {
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                loadSplash()
            } else {
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000)
            }
        }
    }

    /**
     * 上报和调用后台接口
     */
    private fun setReportAndBj() {
        // Makes the same call with the same arguments as initView and discards the result.
        BasisTask.exeTaskEventResultBoolen(null, 5)
    }

    /**
     * 跳转首页
     */
    private fun openHome(tabIndex: Int) {
        // A second call, for example from the splash timeout after mGoMainTask, stops here.
        if (!isOpen) {
            return
        }
        isOpen = false
        //发送关闭所有的activity的广播
        val intent = Intent("clearactivity_action")
        // Sent through the application context before MainActivity starts; finish then takes the
        // splash off the back stack.
        WifiToolApplication.CONTEXT.sendBroadcast(intent)
        val homeIntent = Intent(this@SplashActivityJZ, MainActivity::class.java)
        homeIntent.putExtra("tag", "splash")
        homeIntent.putExtra("index", tabIndex)
        homeIntent.putExtra("fromTag", 1)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(homeIntent)
        finish()
    }

    /**
     * 加载开屏
     */
    private fun loadSplash() {
        // The splash now owns navigation. The mGoMainTask fallback is replaced by the 5 s
        // splashTimeoutHandler timeout below.
        mHandler.removeCallbacks(mGoMainTask)
        // Loads into the FrameLayout container. onShow and onClose both cancel the 5 s timeout.
        // onClose opens home at once if the splash was shown, and otherwise posts the 2 s
        // fallback.
        LuckWork.loadS(this,
            BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)),
            findViewById<FrameLayout>(R.id.omj_cqjkhzg_hoeirs),
            true,
            object : ResourceCallback {
                override fun onClose() {
                    splashTimeoutHandler.removeCallbacksAndMessages(null)
                    if (isShowSplash) {
                        openHome(index)
                    } else {
                        mHandler.postDelayed(mGoMainTask, 2000)
                    }

                }

                override fun onShow() {
                    splashTimeoutHandler.removeCallbacksAndMessages(null)
                    isShowSplash = true
                }
            }

        )

        // Clears any earlier timeout before arming a new one, so repeated loadSplash calls leave
        // only one pending.
        splashTimeoutHandler.removeCallbacksAndMessages(null)
        splashTimeoutHandler.postDelayed(object : Runnable {
            override fun run() {
                openHome(index)
            }

        }, 5000)
    }


    override fun initData() {}

    override fun setLayoutId(): Int {
        return R.layout.ojpptxl_nxjsv_sxnhpu
    }

    /**
     * Requested only on channels ending in "lm".
     */
    private val storagePermissions =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }

    internal fun checkAndRequestPermission() {
        // Starts the config fetch: getZMAllConfig1 for channels not ending in "lm", getZMAllConfig
        // for those that do. Both skip the network call when initView already fetched it (isRequest).
        getZMAllConfig1()
        getZMAllConfig(isRequest)
        // Channels starting with "vivo" never see the permission flow.
        if (ChannelUtils.getChannel(this@SplashActivityJZ).startsWith("vivo")) {
            next()
            return
        }
        if (ChannelUtils.getChannel(this@SplashActivityJZ).endsWith("lm")) {
            // Milliseconds since the last recorded request; the 0 default makes the first run
            // pass. The limit is 172,800,000 ms. Example: a request 10 h ago gives 36,000,000,
            // which is within it, so next runs directly.
            val lastSetting = Date().time - SpUtils.getLong("permission", 0L)
            if (lastSetting <= 48 * 60 * 60 * 1000) {
                next()
                return
            }
            // Stored before requesting, so the request runs at most once per 48 h whatever the
            // user answers.
            SpUtils.setLong("permission", Date().time)
            // The tip dialog is shown at most once ever, 500 ms later; the flag is saved right
            // away.
            val isShow = SpUtils.getBoolean("permissdialog_isShow")
            if (!isShow) {
                permissionTipDialog = PermissionUsageTipDialog(this@SplashActivityJZ, "1")
                Handler(Looper.getMainLooper()).postDelayed({
                    if (permissionTipDialog != null) {
                        permissionTipDialog!!.show()
                    }
                }, 500)
                SpUtils.set("permissdialog_isShow", true)
            }
            val rxPermission = RxPermissions(this)
            // Emits one combined Permission. next runs whether or not access was granted.
            rxPermission.requestEachCombined(*storagePermissions)
                .subscribe(object : Consumer<Permission> {
                    @Throws(java.lang.Exception::class)
                    override fun accept(permission: Permission) {
                        if (permissionTipDialog != null) {
                            permissionTipDialog!!.dismiss()
                        }
                        next()
                    }
                })
        } else {
            next()
        }
    }

    /**
     * Clears all three handlers, so no pending navigation runs after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        splashTimeoutHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * The back key is consumed, so the user cannot leave the splash; other keys get the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}

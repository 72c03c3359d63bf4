package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.oieueyxhgse.NetSpeedFragment
import com.vsarwqw.vxvzrwwd.SpUtils

class NetSpeedHostActivity : BaseActivity() {
    private var netSpeedFragment: NetSpeedFragment? = null
    override fun setLayoutId(): Int {
        return R.layout.nkyj_bffi
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the same two flags as OneTapSecurityCheckActivity each time this screen opens.
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirst1",true)

        ImmersionBar.with(this).statusBarDarkFont(false).init()

        if (netSpeedFragment == null) {
            netSpeedFragment = NetSpeedFragment()
        }
        // R.id.cavnvnv in nkyj_bffi hosts the fragment; replace drops one restored after a
        // recreation, so only this one runs.
        supportFragmentManager.beginTransaction().replace(R.id.cavnvnv, netSpeedFragment!!)
                .commit()

    }
}

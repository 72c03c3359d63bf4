/*
 * Creates or edits one Wi-Fi entry in the "password_list" JSON array kept in SpUtils. The
 * "password_id" extra picks the mode: -1 starts a blank form, and any other id makes getDataBean
 * prefill the fields and type icons from the stored entry with that id. Tapping one of four type
 * icons sets password_type to 0–3, and refreshUI mirrors it as the selected state on icon and
 * label pairs. saveData validates the form, then updates the matching entry or appends a new one,
 * writes the array back and finishes. Type taps run inside loadInter blocks and the save runs
 * inside a loadFull block.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heyetxga.ioieueukx.WifiPasswordBean
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.ToastUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

class WifiPasswordEditActivity : BaseActivity() {
     /**
      * -1 means no type has been chosen, and saveData refuses to save while it stays -1; loading a
      * stored entry replaces it with that entry's type, which may be null.
      */
     var password_type: Int? = -1
    /**
     * Overwritten in initView by the intent extra, which defaults to -1 when the extra is absent.
     */
    private var password_id: Int? = 0

    override fun setLayoutId(): Int {
        return R.layout.flfp_kisdc
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Setting "isFirst2" makes WifiPasswordActivity's onResume reload its native view once
        // this screen closes.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.tut_vcmhfhh_ixezfg))
        StatusBarUtils.darkMode(this, true)
        findViewById<ImageView>(R.id.lty_ogqu_vakpaff).setOnClickListener { finish() }
        password_id = intent.getIntExtra("password_id", -1)
        ClickUtils.doubleClick(findViewById<AppCompatTextView>(R.id.ghu_xzvbavd_hnuxgce), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadFull(this@WifiPasswordEditActivity) {
                    saveData()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.cqai_gcejd_dpylz), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@WifiPasswordEditActivity){
                    password_type = 0
                    refreshUI()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.ycsv_wapd_qdhm_punhxs), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@WifiPasswordEditActivity){
                    password_type = 1
                    refreshUI()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.pecr_zmjkqqf_qakua_pshsx), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@WifiPasswordEditActivity){
                    password_type = 2
                    refreshUI()
                }
            }
        })
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.ahxmy_kvan_jgevask_mtco), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@WifiPasswordEditActivity){
                    password_type = 3
                    refreshUI()
                }
            }
        })
        // -1 means a new entry; otherwise the saved entry is loaded for editing
        if (password_id == null || password_id != -1) {
            getDataBean()
        }
    }

    /**
     * Exactly one icon and label pair ends up selected when password_type is 0 to 3, and none for
     * -1 or null. Example: tapping the third icon sets 2, so only pecr_zmjkqqf_qakua_pshsx and
     * wvu_okzyi_ujqrxeo_pfgsr are selected.
     */
    fun refreshUI() {
        findViewById<ImageView>(R.id.cqai_gcejd_dpylz).isSelected =
            password_type != null && password_type == 0
        findViewById<TextView>(R.id.qsy_ykckugw_ffmssyx).isSelected =
            password_type != null && password_type == 0
        findViewById<ImageView>(R.id.ycsv_wapd_qdhm_punhxs).isSelected =
            password_type != null && password_type == 1
        findViewById<TextView>(R.id.utmka_yrkyki_zrxhz_hbaeahu).isSelected =
            password_type != null && password_type == 1
        findViewById<ImageView>(R.id.pecr_zmjkqqf_qakua_pshsx).isSelected =
            password_type != null && password_type == 2
        findViewById<TextView>(R.id.wvu_okzyi_ujqrxeo_pfgsr).isSelected =
            password_type != null && password_type == 2
        findViewById<ImageView>(R.id.ahxmy_kvan_jgevask_mtco).isSelected =
            password_type != null && password_type == 3
        findViewById<TextView>(R.id.emu_mrpvr_dtotw).isSelected =
            password_type != null && password_type == 3
    }

    /**
     * If the array is missing or empty, or holds no entry with password_id, the form stays blank
     * and password_type stays -1; saveData then finds no match either and appends the form as a
     * new entry with a fresh id.
     */
    private fun getDataBean() {
        val password_list = SpUtils.getString("password_list")
        var passwordBean: WifiPasswordBean? = null
        if (password_list.isNullOrEmpty().not()) {
            val type = object : TypeToken<List<WifiPasswordBean>>() {}.type
            val gson = Gson()
            val passwordBeanList = gson.fromJson<List<WifiPasswordBean>>(password_list, type)
            passwordBean = passwordBeanList?.firstOrNull { it.id == password_id }
        }
        if (passwordBean != null) {
            findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).text =
                Editable.Factory.getInstance().newEditable(passwordBean.remarks)
            findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text =
                Editable.Factory.getInstance().newEditable(passwordBean.name)
            findViewById<EditText>(R.id.yuh_tkwl_vpwfkx_wqni).text =
                Editable.Factory.getInstance().newEditable(passwordBean.password)
            findViewById<ImageView>(R.id.cqai_gcejd_dpylz).isSelected =
                passwordBean.type != null && passwordBean.type == 0
            findViewById<TextView>(R.id.qsy_ykckugw_ffmssyx).isSelected =
                passwordBean.type != null && passwordBean.type == 0
            findViewById<ImageView>(R.id.ycsv_wapd_qdhm_punhxs).isSelected =
                passwordBean.type != null && passwordBean.type == 1
            findViewById<TextView>(R.id.utmka_yrkyki_zrxhz_hbaeahu).isSelected =
                passwordBean.type != null && passwordBean.type == 1
            findViewById<ImageView>(R.id.pecr_zmjkqqf_qakua_pshsx).isSelected =
                passwordBean.type != null && passwordBean.type == 2
            findViewById<TextView>(R.id.wvu_okzyi_ujqrxeo_pfgsr).isSelected =
                passwordBean.type != null && passwordBean.type == 2
            findViewById<ImageView>(R.id.ahxmy_kvan_jgevask_mtco).isSelected =
                passwordBean.type != null && passwordBean.type == 3
            findViewById<TextView>(R.id.emu_mrpvr_dtotw).isSelected =
                passwordBean.type != null && passwordBean.type == 3

            // Keeps the stored type so saving without tapping an icon preserves it; a stored null
            // also passes the -1 check in saveData.
            password_type = passwordBean.type
        }
    }

    /**
     * The checks run in order (remarks, name, password, type) and return at the first failure with
     * one toast. Only an empty string is rejected, so whitespace-only text passes.
     */
    fun saveData() {
        if (findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).text.toString().isEmpty()) {
            ToastUtils.showLong("请输入备注")
            return
        }
        if (findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text.toString().isEmpty()) {
            ToastUtils.showLong("请输入wifi名称")
            return
        }
        if (findViewById<EditText>(R.id.yuh_tkwl_vpwfkx_wqni).text.toString().isEmpty()) {
            ToastUtils.showLong("请输入wifi密码")
            return
        }
        if (password_type != null && password_type==-1){
            ToastUtils.showLong("请选择wifi地点")
            return
        }
        // Used only when a new entry is appended; an existing entry is changed in place inside the
        // parsed list instead.
        val bean = WifiPasswordBean()
        bean.remarks = findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).text.toString()
        bean.name = findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text.toString()
        bean.password = findViewById<EditText>(R.id.yuh_tkwl_vpwfkx_wqni).text.toString()
        bean.type = password_type
        val password_list = SpUtils.getString("password_list")

        if (password_list.isNullOrEmpty().not()) {
            val gson = Gson()
            val type = object : TypeToken<List<WifiPasswordBean>>() {}.type
            val passwordBeanList = gson.fromJson<List<WifiPasswordBean>>(password_list, type)
            // Ids written by this method start at 1, so a password_id of -1 never matches and
            // always leads to the append path.
            val savedBean = passwordBeanList.firstOrNull { it.id == password_id }
            if (savedBean != null) {
                savedBean.remarks =
                    findViewById<EditText>(R.id.dqtlp_mfggz_uxnt).text.toString()
                savedBean.name =
                    findViewById<EditText>(R.id.wkjdh_ddfit_pjknjbe_aqarqrw).text.toString()
                savedBean.password =
                    findViewById<EditText>(R.id.yuh_tkwl_vpwfkx_wqni).text.toString()
                savedBean.type = password_type
                // The whole array is re-serialised with the edited entry keeping its position and
                // id.
                val json = Gson().toJson(passwordBeanList)
                SpUtils.set("password_list", json)
                ToastUtils.showLong("保存成功")
                finish()
            } else {
                // Only appends count toward the cap of 30; editing an existing entry is allowed at
                // any size.
                if (passwordBeanList.size>=30) {
                    ToastUtils.showLong("最多添加30个")
                    return
                }
                // The new id is one above the highest stored id, not the count: ids 1, 3 and 7
                // give 8, and an emptied array "[]" gives 1. id!! throws if a stored entry has no
                // id.
                var maxId=0
                passwordBeanList.forEach {
                    if (it.id!! > maxId){
                        maxId=it.id!!
                    }
                }
                bean.id = maxId+1
                // The parsed list is copied into a mutable list before the new entry is added.
                val list = passwordBeanList.toMutableList()
                list.add(bean)
                val json = Gson().toJson(list)
                SpUtils.set("password_list", json)
                ToastUtils.showLong("保存成功")
                finish()
            }
        } else {
            // With no stored array yet, the first entry gets id 1, the same value the max+1 rule
            // gives for an empty array.
            bean.id = 1
            val data = ArrayList<WifiPasswordBean>()
            data.add(bean)
            val json = Gson().toJson(data)
            SpUtils.set("password_list", json)
            ToastUtils.showLong("保存成功")
            finish()
        }


    }

    override fun initData() {
        loadNative(findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi))
    }

}

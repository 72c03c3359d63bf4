/*
 * Lists saved Wi-Fi entries read from the JSON array stored under "password_list" in SpUtils, and
 * lets each row be deleted, edited, or copied to the clipboard. initView wires the RecyclerView,
 * the row-child click handler and the add button, then fills the list through getDataList.
 * getDataList is also the only refresh path, used after deletePass and after
 * WifiPasswordEditActivity returns with request code 999. Every row action and the add action run
 * inside the block handed to loadInter rather than directly. The "isFirst2" flag links initView
 * and onResume to loadNative: it is set true here and in other screens, and cleared by the first
 * resume that sees it.
 */
package com.dorrono.uyetejxjja.qsrtasdx

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heyetxga.ioieueukx.WifiPasswordBean
import com.jj.wifi.zdbsll.R
import com.jsxegesaw.iueyehxjas.WifiPasswordAdapter
import com.jvjslhehh.uyetexjaa.DeleteWifiPasswordDialog
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.android.synthetic.main.jz_activity_wifi_password.*

import org.jetbrains.anko.internals.AnkoInternals

class WifiPasswordActivity : BaseActivity() {
    /**
     * Nullable, but assigned in initView before getDataList runs or any click can arrive; the !!
     * uses below depend on that order.
     */
    var adapter: WifiPasswordAdapter? = null
    override fun setLayoutId(): Int {
        return R.layout.jz_activity_wifi_password
    }

    override fun initData() {


    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set before the first onResume so the native view in ldpsn_odtj_nebqi loads once when the
        // screen opens; WifiPasswordEditActivity sets the flag again, so returning from it loads
        // the view anew.
        SpUtils.set("isFirst2", true)
        StatusBarUtils.setPaddingSmart(this, tut_vcmhfhh_ixezfg)
        StatusBarUtils.darkMode(this@WifiPasswordActivity, true)
        lty_ogqu_vakpaff.setOnClickListener { finish() }
        uemsw_aathbvv_ajdtljr.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        adapter = WifiPasswordAdapter(this@WifiPasswordActivity)

        uemsw_aathbvv_ajdtljr.adapter = adapter
        // When the data is empty the adapter shows this layout, which is what getDataList relies
        // on when it sets an empty ArrayList.
        adapter!!.setEmptyView(R.layout.avpx_bulklzq)
        // One listener serves every row: the clicked child's view id picks the action, and
        // position indexes the adapter's current data, which is the list getDataList last set.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            val password = adapter.data[position] as WifiPasswordBean
            when (view.id) {
                R.id.wpan_ettep_prmjmv -> {
                    loadInter(this@WifiPasswordActivity) {
                        val name = password.name
                        // name!! throws for a stored entry without a name; the entry is deleted
                        // only when the dialog calls sure().
                        val deleteDialog = DeleteWifiPasswordDialog(this@WifiPasswordActivity,name!!)
                        deleteDialog.setOnSelectButtonListener(object  :DeleteWifiPasswordDialog.OnSelectButtonListener{
                            override fun sure() {
                                deletePass(password)
                            }
                        })
                        deleteDialog.show()
                    }

                }
                R.id.qnuu_psju_mvyq_esria -> {
                    loadInter(this@WifiPasswordActivity) {
                        // Passes the row's id as "password_id"; request code 999 is what
                        // onActivityResult checks before reloading the list.
                        AnkoInternals.internalStartActivityForResult(this@WifiPasswordActivity, WifiPasswordEditActivity::class.java, 999,
                            arrayOf(Pair("password_id", password.id))
                        )

                    }
                }
                R.id.uftg_kgke_zdaqm -> {
                    loadInter(this@WifiPasswordActivity) {
                        //获取剪贴板管理器：
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the stored password of the tapped row; the other copy branch
                        // below copies its name instead.
                        val clipData = ClipData.newPlainText("Label", password.password)
                        clipboard.setPrimaryClip(clipData)
                        Toast.makeText(this@WifiPasswordActivity, "复制成功", Toast.LENGTH_SHORT).show()

                    }
                }

                R.id.gjr_lxiv_wlcdcf_zmcl -> {
                    loadInter(this@WifiPasswordActivity) {
                        //获取剪贴板管理器：
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("Label", password.name)
                        clipboard.setPrimaryClip(clipData)
                        Toast.makeText(this@WifiPasswordActivity, "复制成功", Toast.LENGTH_SHORT).show()

                    }
                }
            }

        }
        ClickUtils.doubleClick(mhq_rkqx_oaxvxpc_tudvmq, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(this@WifiPasswordActivity) {
                    // -1 tells WifiPasswordEditActivity to open a blank form for a new entry
                    // instead of loading one.
                    AnkoInternals.internalStartActivityForResult(this@WifiPasswordActivity, WifiPasswordEditActivity::class.java, 999,
                        arrayOf(Pair("password_id", -1))
                    )

                }
            }
        })
        getDataList()
    }
    /**
     * Re-reads and rewrites the whole stored array instead of using the adapter's copy, matching
     * by id, so the entry with the same id is removed even though it is a different object. When
     * no id matches, remove(null) leaves the list unchanged but it is still written back before
     * getDataList redraws.
     */
    internal fun deletePass(password: WifiPasswordBean) {
        val json = SpUtils.getString("password_list")
        val list : MutableList<WifiPasswordBean>  = Gson().fromJson(json,object : TypeToken<List<WifiPasswordBean>>(){}.type)
        val savedPassword : WifiPasswordBean? = list.firstOrNull { saved -> saved.id == password.id }
        list.remove(savedPassword)
        SpUtils.set("password_list",Gson().toJson(list))
        getDataList()
    }

    /**
     * A null string, an empty string and an empty JSON array all end with an empty ArrayList,
     * which brings up the empty view; otherwise the parsed list replaces the adapter data.
     */
    private fun getDataList() {
        val json = SpUtils.getString("password_list")
        if (!json.isNullOrEmpty()){
            val list = Gson().fromJson<MutableList<WifiPasswordBean>>(json,object : TypeToken<List<WifiPasswordBean>>(){}.type)
            if (list.isNotEmpty()){
                adapter!!.setNewInstance(list)
            }else{
                adapter!!.setNewInstance(ArrayList())
            }
        }else{
            adapter!!.setNewInstance(ArrayList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so the list reloads even when the edit screen closed
        // with back and set no result.
        if (requestCode==999){
            getDataList()
        }
    }
    override fun onResume() {

        super.onResume()
        // Fires the native load once per setting of the flag, not on every resume.
        if (SpUtils.getBoolean("isFirst2")) {
            SpUtils.set("isFirst2", false)
            loadNative(this, ldpsn_odtj_nebqi)
        }
    }
}

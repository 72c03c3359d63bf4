/*
 * Lets the user pick a schedule category from a three-column grid and returns the choice to the
 * caller as activity result extras. actionStart stores the incoming id and name in companion
 * fields, which the grid highlight, the click handlers and the done button all read and overwrite.
 * The list is built in the same order in initData and after an edit: entry 0 adds a custom
 * category, entries 1–5 are built in, and entries from ScheduleManager.categoryList follow. A
 * category's id is its index in that list.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.teuxjajex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseActivity
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleManager
import com.dorrono.uyetejxjja.wtxuxhhds.ScheduleCategory
import com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse.CategorySettingAdapter
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.CustomCategoryDialog
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.UpdateCategoryDialog
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.android.synthetic.main.lkbi_kpkkvd.*

import org.greenrobot.eventbus.EventBus

class CategorySettingActivity:BaseActivity() {
    companion object {

        /**
         * These live on the companion, so they keep their values between launches; categoryId is
         * -1 until actionStart sets it.
         */
        var categoryId = -1

        var categoryString = ""

        /**
         * Stores id and name before starting, so the grid highlight set in initView shows the
         * caller's current category.
         */
        fun actionStart(activity: Activity, code: Int, id: Int, category: String) {
            categoryId = id
            categoryString = category
            activity.startActivityForResult(Intent(activity, CategorySettingActivity::class.java), code)
        }
    }


    private var customCategoryDialog: CustomCategoryDialog? = null

    private var updateCategoryDialog: UpdateCategoryDialog? = null

    private var categorySettingAdapter: CategorySettingAdapter = CategorySettingAdapter()

    private var categorySettingList :MutableList<ScheduleCategory> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, xzaq_rgkxd_zdoof)
        StatusBarUtils.darkMode(this, true)
        loadNative(vyeg_shberlb_iymyvy)
        // 点击返回
        ulmvo_rdwnl_rkngst.setOnClickListener {
            finish()
        }
        // 点击完成
        ClickUtils.doubleClick(gge_lbng_chqfc_mgtw, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The result is set and the activity finished only from inside the loadFull
                // callback.
                loadFull(this@CategorySettingActivity){
                    val intent = Intent()
                    intent.putExtra("categoryId", categoryId)
                    intent.putExtra("categoryString", categoryString)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        })
        fqg_cfdm_avsyx.layoutManager = GridLayoutManager(this, 3)
        fqg_cfdm_avsyx.adapter = categorySettingAdapter
        // Ids are list positions, so the highlight lands on the entry whose index equals the
        // incoming id.
        categorySettingAdapter.setCategoryId(categoryId)
        categorySettingAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                // At size 20 the dialog still opens and a 21st entry can be added; once the size
                // exceeds 20, the toast shows instead.
                if (categorySettingList.size > 20) {
                    Toast.makeText(this, "自定义已达上限", Toast.LENGTH_SHORT).show()
                } else {
                    customCategoryDialog = CustomCategoryDialog(this)
                    customCategoryDialog?.setOnSelectButtonListener(object :
                        CustomCategoryDialog.OnSelectButtonListener {
                        override fun sure(category: String) {
                            // The new id is the current size, which becomes its index after the
                            // add: 6 built-ins plus 2 custom gives id 8 at index 8.
                            val newCategory = ScheduleCategory(categorySettingList.size, R.mipmap.aqjufwv_osvbq, category)
                            ScheduleManager.insertCategory(newCategory)
                            categorySettingList.add(newCategory)
                            categorySettingAdapter.setList(categorySettingList)
                        }
                    })
                    customCategoryDialog?.show()
                    // Redraws entry 0.
                    categorySettingAdapter.notifyItemChanged(0)
                }
            } else {
                // Selecting keeps id and position equal; notifyDataSetChanged lets the adapter
                // move the highlight.
                categoryId = position
                categoryString =  categorySettingAdapter.data[position].data
                categorySettingAdapter.setCategoryId(categoryId)
                categorySettingAdapter.notifyDataSetChanged()
            }
        }
        categorySettingAdapter.setOnItemLongClickListener { _, _, position ->
            if (position > 5) {
                val pressedCategory = categorySettingAdapter.data[position]
                updateCategoryDialog = UpdateCategoryDialog(this, pressedCategory)
                updateCategoryDialog?.setOnSelectButtonListener(object :
                    UpdateCategoryDialog.OnSelectButtonListener {
                    override fun sure(category: ScheduleCategory) {
                        ScheduleManager.updateCategory(category)
                        // Rebuilds the list after the update in the same order as initData, so ids
                        // stay equal to positions; both lists must be changed together.
                        categorySettingList.clear()
                        categorySettingList.add(ScheduleCategory(0, R.mipmap.aqjufwv_osvbq, "自定义"))
                        categorySettingList.add(ScheduleCategory(1, R.mipmap.brhz_xmkb_ibkdkin, "生活"))
                        categorySettingList.add(ScheduleCategory(2, R.mipmap.pfowmc_gdbyg, "生日"))
                        categorySettingList.add(ScheduleCategory(3, R.mipmap.wjaxsaa_zamwfrr_gmshmts, "工作"))
                        categorySettingList.add(ScheduleCategory(4, R.mipmap.rzjq_iusxo, "学习"))
                        categorySettingList.add(ScheduleCategory(5, R.mipmap.gjmqt_grcevf, "娱乐"))
                        categorySettingList.addAll(ScheduleManager.categoryList)
                        // The edited entry also becomes the selected category.
                        categoryId = position
                        categoryString =  categorySettingAdapter.data[position].data
                        categorySettingAdapter.setCategoryId(categoryId)
                        categorySettingAdapter.setList(categorySettingList)
                        // Posts the updated category on the default EventBus so subscribers can
                        // refresh.
                        EventBus.getDefault().post(category)
                    }
                })
                updateCategoryDialog?.show()
            }
            false
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.lkbi_kpkkvd
    }

    override fun initData() {
        // Index 0 is the add entry and 1–5 are fixed categories whose ids match their indexes;
        // stored categories are appended after them.
        categorySettingList.add(ScheduleCategory(0, R.mipmap.aqjufwv_osvbq, "自定义"))
        categorySettingList.add(ScheduleCategory(1, R.mipmap.brhz_xmkb_ibkdkin, "生活"))
        categorySettingList.add(ScheduleCategory(2, R.mipmap.pfowmc_gdbyg, "生日"))
        categorySettingList.add(ScheduleCategory(3, R.mipmap.wjaxsaa_zamwfrr_gmshmts, "工作"))
        categorySettingList.add(ScheduleCategory(4, R.mipmap.rzjq_iusxo, "学习"))
        categorySettingList.add(ScheduleCategory(5, R.mipmap.gjmqt_grcevf, "娱乐"))
        categorySettingList.addAll(ScheduleManager.categoryList)
        categorySettingAdapter.setList(categorySettingList)
    }
}

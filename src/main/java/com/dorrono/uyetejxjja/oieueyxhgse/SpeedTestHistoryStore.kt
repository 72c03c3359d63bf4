/*
 * Keeps up to 20 speed-test records, newest first, as one JSON string under
 * "net_speed_history_list" in shared preferences; each add reads, changes and rewrites the whole
 * list.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vsarwqw.vxvzrwwd.SpUtils

object SpeedTestHistoryStore {

    /**
     * 添加测速记录
     */
    fun addNetSpeed(bean: NetSpeedInfoBean) {
        val historyList = getHistoryList()
        // At the cap the last, oldest entry is removed before the new one goes in at index 0, so a
        // list of 20 stays at 20.
        if (historyList.size >= 20) {
            //只维护最近20条测速记录，满20条就删除最后一条
            historyList.removeAt(historyList.size - 1)
            historyList.add(0, bean)
        } else {//未满20条直接添加
            historyList.add(0, bean)
        }
        val gson = Gson()
        val json = gson.toJson(historyList)
        SpUtils.set("net_speed_history_list", json)
    }

    fun getHistoryList(): MutableList<NetSpeedInfoBean> {
        val json = SpUtils.getString("net_speed_history_list")
        // removeAll stores an empty string, so a cleared history takes this branch.
        if (json.isNullOrEmpty()) {
            //历史记录为空
            return mutableListOf()
        }
        val gson = Gson()
        val type = object : TypeToken<MutableList<NetSpeedInfoBean>>() {}.type
        val historyList: MutableList<NetSpeedInfoBean>? = gson.fromJson(json, type)
        if (historyList.isNullOrEmpty()) {//说明从未记录过历史纪录
            return mutableListOf()
        }
        return historyList
    }

    fun removeAll() {
        SpUtils.set("net_speed_history_list", "")
    }


}

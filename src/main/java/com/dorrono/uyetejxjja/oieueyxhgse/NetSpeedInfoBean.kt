/*
 * Holds one finished speed-test result as display strings; it travels to the result screen as a
 * Serializable Intent extra and is stored as JSON by SpeedTestHistoryStore.
 */
package com.dorrono.uyetejxjja.oieueyxhgse

import java.io.Serializable

class NetSpeedInfoBean : Serializable {

    /**
     * wifi名字
     */
    var wifiName: String? = ""

    /**
     * 设备名字
     */
    var deviceName: String? = ""

    /**
     * 下载速度
     */
    var downSpeed: String? = ""

    /**
     * 上传速度
     */
    var upSpeed: String? = ""

    /**
     * 延迟ms数
     */
    var nds: String? = ""

    /**
     * 创建时间
     */
    var createTime: String? = ""

}

package com.dorrono.uyetejxjja.lksgegxws

import com.jj.wifi.zdbsll.R

/**
 * The twelve star signs in the order the picker shows them. The saved "star_position" is the
 * one-based index into this list; it starts at Aquarius, so position 3 (Aries) is astroid 1.
 */
object StarSignList {
    val list: MutableList<StarNodeBean> = mutableListOf(
        StarNodeBean(R.drawable.lksg_star_01, "水瓶座", "1.20-2.18"),
        StarNodeBean(R.drawable.lksg_star_02, "双鱼座", "2.19-3.20"),
        StarNodeBean(R.drawable.lksg_star_03, "白羊座", "3.21-4.19"),
        StarNodeBean(R.drawable.lksg_star_04, "金牛座", "4.20-5.20"),
        StarNodeBean(R.drawable.lksg_star_05, "双子座", "5.21-6.21"),
        StarNodeBean(R.drawable.lksg_star_06, "巨蟹座", "6.22-7.22"),
        StarNodeBean(R.drawable.lksg_star_07, "狮子座", "7.23-8.22"),
        StarNodeBean(R.drawable.lksg_star_08, "处女座", "8.23-9.22"),
        StarNodeBean(R.drawable.lksg_star_09, "天秤座", "9.23-10.23"),
        StarNodeBean(R.drawable.lksg_star_10, "天蝎座", "10.24-11.22"),
        StarNodeBean(R.drawable.lksg_star_11, "射手座", "11.23-12.21"),
        StarNodeBean(R.drawable.lksg_star_12, "摩羯座", "12.22-1.19")
    )
}

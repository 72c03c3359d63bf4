package com.dorrono.uyetejxjja.lksgegxws

/**
 * One star sign: its icon (drawable resource id), its name and its date range.
 */
class StarNodeBean(var iconRes: Int? = null, var name: String? = null, var time: String? = null)

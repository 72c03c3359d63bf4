package com.dorrono.uyetejxjja.wtxuxhhds

/** The notification switches helper, the same one the settings screen uses. */
typealias TETEJXJXGDOH = com.vsarwqw.vxvzrwwd.NotificationUtils

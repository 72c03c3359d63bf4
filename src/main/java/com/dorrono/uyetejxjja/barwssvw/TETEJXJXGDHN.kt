package com.dorrono.uyetejxjja.barwssvw

/** The WiFi tab's name for the settings screen. */
typealias TETEJXJXGDHN = SettingsActivity

package com.yetrxabss.pieyehxhd

import com.dorrono.uyetejxjja.vvbareraa.JunkCleanActivity

/** The clearing screen of the "app_clear111" shortcut: the junk clean. */
typealias TETEJXJXGDJO = JunkCleanActivity

package com.vsarwqw.vxvzrwwd

/** The feedback screen's name for the string checks of TETEJXJXGDQT (same isEmpty). */
typealias TETEJXJXGDQA = TETEJXJXGDQT

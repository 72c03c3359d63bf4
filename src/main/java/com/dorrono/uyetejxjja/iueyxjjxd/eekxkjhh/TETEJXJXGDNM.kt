package com.dorrono.uyetejxjja.iueyxjjxd.eekxkjhh

import com.dorrono.uyetejxjja.iueyxjjxd.TETEJXJXGDNF

/**
 * Equality and hashCode come from state alone, since it is the only property.
 */
data class TETEJXJXGDNM(val state: TETEJXJXGDNF)

package com.heyetxga.ioieueukx

/**
 * A card in the result page's list.
 */
class TETEJXJXGDKI(var itemId: Int) {
    var pos: String? = null
}

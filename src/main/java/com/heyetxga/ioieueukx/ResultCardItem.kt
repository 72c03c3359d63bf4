package com.heyetxga.ioieueukx

/**
 * A card in the result page's list.
 */
class ResultCardItem(var itemId: Int) {
    var pos: String? = null
}

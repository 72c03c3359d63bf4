package com.dorrono.uyetejxjja.wtxuxhhds

data class TETEJXJXGDOI(
    var date: String,
    var tempScheduleBeanList: MutableList<TETEJXJXGDOG>,
) {
    /**
     * Each list element prints through its own toString, which leaves out some fields.
     */
    override fun toString(): String {
        return "TETEJXJXGDOI(date='$date', tempScheduleBeanList=$tempScheduleBeanList)"
    }
}

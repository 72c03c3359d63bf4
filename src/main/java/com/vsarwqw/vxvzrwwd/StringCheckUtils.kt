package com.vsarwqw.vxvzrwwd

/**
 * String checks for input fields.
 */
object StringCheckUtils {
    /** True for an empty or all-blank text. */
    fun isEmpty(s: String): Boolean {
        return s.trim().isEmpty()
    }
}

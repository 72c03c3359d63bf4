// Stand-in for LogUtils of AndroidAutoSize (me.jessyan:autosize), which no registry here serves:
// writes to android.util.Log under the tag "AndroidAutoSize".
package me.jessyan.autosize.utils

import android.util.Log

object LogUtils {
    private const val TAG = "AndroidAutoSize"

    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message ?: "null")
    }
}

/*
 * Both methods use WifiToolApplication.CONTEXT, which must be set before any call; they differ
 * only in duration.
 */
package com.vsarwqw.vxvzrwwd

import android.widget.Toast
import com.ytetgxja.uyetxkka.WifiToolApplication

/** Toasts on the application context. */
object ToastUtils {
    fun showShort(msg: CharSequence?) {
        Toast.makeText(WifiToolApplication.CONTEXT, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLong(msg: CharSequence?) {
        Toast.makeText(WifiToolApplication.CONTEXT, msg, Toast.LENGTH_LONG).show()
    }
}

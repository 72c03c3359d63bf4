// Stand-in for LuckWork (ad loader) of the private com.androidx ad SDK, which no registry here
// serves. It shows no ads: a splash or video "closes" at once (onClose posted to the main
// thread, onShow never comes), and a native ad leaves its container as it is.
package com.androidx.provider.luck

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.androidx.basis.BasisEntry
import com.androidx.provider.callback.ResourceCallback

object LuckWork {
    private fun closeNow(callback: ResourceCallback) {
        Handler(Looper.getMainLooper()).post { callback.onClose() }
    }

    /** Splash ad into [container]. */
    fun loadS(activity: Activity, entry: BasisEntry, container: FrameLayout?, fullScreen: Boolean, callback: ResourceCallback) =
        closeNow(callback)

    /** Interstitial or video ad. */
    fun loadV(activity: Activity, entry: BasisEntry, fullScreen: Boolean, callback: ResourceCallback) =
        closeNow(callback)

    /** Native ad into [container], in layout [style]. */
    fun loadN(activity: Activity, entry: BasisEntry, container: ViewGroup, style: Int) {
    }
}

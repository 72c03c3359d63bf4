// Stand-in for BasisTask of the private com.androidx ad/config SDK (remote config, task events,
// reports), which no registry here serves. It reaches no server. Its remote switches and task
// events answer false unless a system property turns them on for a run or a test:
// basis.totalWOnoff, basis.insideLOnoff, basis.inOpen, basis.wallOpen, basis.event.<N> = "true".
// Callbacks always come, posted to the main thread. decryption decodes nothing.
package com.androidx.basis

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.androidx.basis.fore.linser.NetListener
import com.androidx.basis.fore.linser.OaidListener

object BasisTask {
    /** Ad slots: splash, interstitial, full-screen video, rewarded video, native. */
    const val BASIS_ZERO = "basis_zero"
    const val BASIS_ONE = "basis_one"
    const val BASIS_TWO = "basis_two"
    const val BASIS_THREE = "basis_three"
    const val BASIS_FOUR = "basis_four"

    private fun on(name: String): Boolean = System.getProperty("basis.$name") == "true"

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun exeTaskEventResultBoolen(context: Context?, event: Int): Boolean = on("event.$event")

    /** Remote config: there is none to fetch, so onFinish comes at once. */
    fun getConfAll(listener: NetListener) = onMain { listener.onFinish() }

    /** No OAID on this device. */
    fun getOaid(listener: OaidListener) = onMain { listener.onResult(null) }

    /** Nothing is reported, so the agreement changes nothing here. */
    fun setAgree(agree: Boolean) {
    }

    fun uploadClickPriAgree() {
    }

    fun uploadLaunchAndBj() {
    }

    fun isInOpen(activity: Activity): Boolean = on("inOpen")

    fun isTotalWOnoff(): Boolean = on("totalWOnoff")

    fun isInsideLOnoff(): Boolean = on("insideLOnoff")

    fun wallOpen(activity: Activity, open: Boolean): Boolean = on("wallOpen")

    fun getBasisEntryByPID(pid: String): BasisEntry = BasisEntry(pid)

    /** Decodes nothing: the text comes back as given. */
    fun decryption(text: String): String = text
}

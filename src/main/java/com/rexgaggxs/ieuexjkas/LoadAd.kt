package com.rexgaggxs.ieuexjkas

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.androidx.basis.BasisTask
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.vsarwqw.vxvzrwwd.ClickUtils

/*
 * Ad wrappers over the ad SDK. Ads are shown only while both remote switches are on. The caller's
 * block always runs: once the ad closes, or at once when ads are off.
 */

private fun adsOn(): Boolean = BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()

/** Shows the ad of the given slot, then runs [block]. */
private fun showThen(activity: Activity, slot: String, block: () -> Unit) {
    if (!adsOn()) {
        block()
        return
    }
    LuckWork.loadV(
        activity,
        BasisTask.getBasisEntryByPID(BasisTask.decryption(slot)), true,
        object : ResourceCallback {
            override fun onClose() {
                block()
            }

            override fun onShow() {
            }
        })
}

/** Interstitial, then [block]. */
fun loadInter(activity: Activity, block: () -> Unit) = showThen(activity, BasisTask.BASIS_ONE, block)

@JvmName("loadInterOn")
fun Activity.loadInter(block: () -> Unit) = loadInter(this, block)

/** Full-screen video, then [block]. */
fun loadFull(activity: Activity, block: () -> Unit) = showThen(activity, BasisTask.BASIS_TWO, block)

@JvmName("loadFullOn")
fun Activity.loadFull(block: () -> Unit) = loadFull(this, block)

/** Rewarded video, then [block]. */
fun loadReward(activity: Activity, block: () -> Unit) = showThen(activity, BasisTask.BASIS_THREE, block)

/** Native ad into [container] ([style] picks the SDK's layout); nothing to wait for. */
fun loadNative(activity: Activity, container: ViewGroup, style: Int = 0) {
    if (!adsOn()) return
    LuckWork.loadN(activity, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)), container, style)
}

@JvmName("loadNativeOn")
fun Activity.loadNative(container: ViewGroup, style: Int = 0) = loadNative(this, container, style)

/** A debounced click. */
fun View.click(block: () -> Unit) = ClickUtils.doubleClick(this) { block() }

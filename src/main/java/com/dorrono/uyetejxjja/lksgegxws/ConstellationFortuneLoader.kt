/*
 * Acts as the callback that ConstellationFragment passes to getJiSu. Given an appkey, it launches
 * a coroutine on the main dispatcher that asks the fortune API about the fragment's current
 * astroid. On an "ok" reply it stores the result in the fragment and redraws the first tab.
 * Exceptions from the request are caught and dropped, so the fragment keeps its previous data.
 */
package com.dorrono.uyetejxjja.lksgegxws

import com.vhegegxuaye.mvieuehksks.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.LogUtils

/**
 * Takes an appkey and stores the started job in fragment.fortuneJob, so the fragment keeps a
 * handle to it.
 */
internal class ConstellationFortuneLoader(private val fragment: ConstellationFragment) : (String) -> Unit {
    override fun invoke(appkey: String) {
        fragment.fortuneJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val astroQueryMap =
                    HashMap<String, Any?>()
                astroQueryMap["appkey"] = appkey
                // astroid is read when the coroutine starts, so a sign changed later is fetched
                // only by the next call.
                astroQueryMap["astroid"] = fragment.astroid

                // 这个才是异步请求
                val astroFortuneBean =
                    ApiClient(4).getService()
                        .getAstroFortune(astroQueryMap)

                // For any msg other than "ok" the message is only logged, and astroFortuneBean
                // keeps its earlier value.
                if (astroFortuneBean.msg != "ok") {
                    LogUtils.e(astroFortuneBean.msg)
                } else {
                    fragment.astroFortuneBean = astroFortuneBean
                    // Runs on Dispatchers.Main, so the view updates happen on the UI thread. It
                    // calls requireView, so the fragment's view must still exist when the reply
                    // arrives.
                    fragment.constellationRadioOne()
                }
            } catch (e: Exception) {
            }
        }
    }
}

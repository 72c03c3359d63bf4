// Stand-in for LuckResult (ad SDK start-up) of the private com.androidx ad SDK, which no registry
// here serves. Showing no ads, it has nothing to set up.
package com.androidx.provider.tools

import android.content.Context

object LuckResult {
    fun init(context: Context, options: Any?) {
    }
}

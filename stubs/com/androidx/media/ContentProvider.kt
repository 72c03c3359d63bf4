// Stand-in for ContentProvider (server time) of the private com.androidx SDK, which no registry
// here serves. There is no time server: the time is the device's.
package com.androidx.media

object ContentProvider {
    fun getTime(): Long = System.currentTimeMillis()
}

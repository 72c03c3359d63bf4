// Stand-in for PlateWallMsg of the private com.androidx SDK, which no registry here serves: the
// EventBus message the SDK posts about its wallpaper, read through 궤() (the message code).
package com.androidx.wall

class PlateWallMsg(private val code: Int) {
    fun 궤(): Int = code
}

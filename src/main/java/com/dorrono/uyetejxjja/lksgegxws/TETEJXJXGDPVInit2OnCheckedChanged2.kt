package com.dorrono.uyetejxjja.lksgegxws

/**
 * A no-op callback. Invoking it changes no state and returns at once.
 */
internal object TETEJXJXGDPVInit2OnCheckedChanged2 : () -> Unit {
    override fun invoke() {
    }
}

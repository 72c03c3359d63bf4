/*
 * A shared no-argument callback whose invoke does nothing.
 */
package com.dorrono.uyetejxjja.lksgegxws

internal object ConstellationTabAdCallback : () -> Unit {
    override fun invoke() {
    }
}

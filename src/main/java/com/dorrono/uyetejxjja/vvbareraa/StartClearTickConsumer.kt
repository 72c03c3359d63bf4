/*
 * Singleton RxJava consumer that receives Long values and ignores each one, null included.
 */
package com.dorrono.uyetejxjja.vvbareraa

import io.reactivex.functions.Consumer

internal object StartClearTickConsumer : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(t: Long?) {

    }
}

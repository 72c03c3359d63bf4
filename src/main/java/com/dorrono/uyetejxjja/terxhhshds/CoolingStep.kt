package com.dorrono.uyetejxjja.terxhhshds

/** One step of the CPU cooling list, done or still to come. */
class CoolingStep(val name: String, private var complete: Boolean) {

    fun setComplete(complete: Boolean) {
        this.complete = complete
    }

    fun isComplete(): Boolean = complete
}

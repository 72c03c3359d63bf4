package com.dorrono.uyetejxjja.terxhhshds

/** One step of the CPU cooling list, done or still to come. */
class CoolingStep(val name: String, private var complate: Boolean) {

    fun setComplate(complate: Boolean) {
        this.complate = complate
    }

    fun isComplate(): Boolean = complate
}

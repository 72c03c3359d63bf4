/*
 * Works through BigDecimal.valueOf, so sub(0.3, 0.1) gives 0.2 without a binary rounding error.
 */
package com.vsarwqw.vxvzrwwd

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact decimal arithmetic. */
object DecimalMathUtils {

    /**
     * Rounds half up at scale digits: div(2.0, 3.0, 2) is 0.67. A zero b throws.
     */
    fun div(a: Double, b: Double, scale: Int): Double =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toDouble()

    fun sub(a: Double, b: Double): Double = BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).toDouble()
}

package com.vvsarweqx.njhgwfsf

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.AbstractMap

/**
 * Speed formatting for the speed test.
 */
object NetSpeedFormatUtils {

    /** A speed in kB/s (1 kB = 1000 bytes) as its unit and value in Mbit/s. */
    fun formatKbSize(kbSize: Long): Map.Entry<String, Double> =
        AbstractMap.SimpleEntry("Mbps", kbSize * 8 / 1000.0)

    /** Two decimals, dot separator: 12.3456 -> "12.35". */
    fun formatDouble(value: Double): String =
        BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}

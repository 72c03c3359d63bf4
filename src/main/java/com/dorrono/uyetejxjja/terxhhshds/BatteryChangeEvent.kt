package com.dorrono.uyetejxjja.terxhhshds

import com.barqssx.gaseqqsx.BatteryViewModel

/** One reading of the battery broadcast: level in percent, health code, voltage text and temperature in °C. */
class BatteryChangeEvent(val percent: Int, val batteryHealth: Int, val batteryVoltage: String, val batteryTem: Float)


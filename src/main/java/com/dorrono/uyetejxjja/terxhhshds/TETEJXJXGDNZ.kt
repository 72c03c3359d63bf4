package com.dorrono.uyetejxjja.terxhhshds

/** One reading of the battery broadcast: level in percent, health code, voltage text and temperature in °C. */
class TETEJXJXGDNZ(val percent: Int, val batteryHealth: Int, val batteryVoltage: String, val batteryTem: Float)

/** The cooling result reads the same battery view model. */
typealias TETEJXJXGDNY = com.barqssx.gaseqqsx.BatteryViewModel

package com.yetrxabss.pieyehxhd

import android.appwidget.AppWidgetProvider

/** The home-screen widget of RAM and storage; home fills it (MainActivity.updateWidget). */
class RamStorageWidgetProvider : AppWidgetProvider()

package com.dorrono.uyetejxjja.terxhhshds

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The battery level bar of the cooling result. */
class BatteryLevelProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)

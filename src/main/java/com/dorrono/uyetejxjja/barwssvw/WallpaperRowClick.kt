package com.dorrono.uyetejxjja.barwssvw

import android.view.View
import com.androidx.basis.BasisTask

internal class WallpaperRowClick(private val outer: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The live-wallpaper prompt; its outcome comes back as PlateWallMsg 111.
        BasisTask.wallOpen(outer, true)
    }
}

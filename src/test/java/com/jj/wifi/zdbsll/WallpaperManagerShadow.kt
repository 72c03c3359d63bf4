package com.jj.wifi.zdbsll

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Test-only: Robolectric 4.18.1's own WallpaperManager shadow needs a class of Android 16 that the
 * SDK 35 runtime used here lacks, so any look at the wallpaper fails. This one answers "no live
 * wallpaper set".
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    fun getWallpaperInfo(): WallpaperInfo? = null

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): WallpaperManager = Shadow.newInstanceOf(WallpaperManager::class.java)
    }
}

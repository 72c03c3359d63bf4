package com.rexgaggxs.ieuexjkas

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import kotlin.random.Random

/** The permissions WiFi scanning needs. */
val permissionLocation = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * Runs granted at once when every permission is held; otherwise asks for them and runs granted
 * only if the user grants them all.
 */
fun checkPermisssion(activity: FragmentActivity, permissions: Array<String>, requestCode: Int, granted: () -> Unit) {
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        granted()
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activity.activityResultRegistry.register(
        "checkPermisssion_$requestCode",
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        if (result.isNotEmpty() && result.values.all { it }) {
            granted()
        }
    }
    launcher.launch(permissions)
}

/** A random whole number from min to max, both included. */
fun getRandom(min: Int, max: Int): Int {
    return Random.nextInt(min, max + 1)
}

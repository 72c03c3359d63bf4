package com.vsarwqw.vxvzrwwd

/**
 * Version comparison for the update check.
 */
object VersionCompareUtils {
    /**
     * True when the remote version is newer than the local one. Both are dotted version names
     * ("1.0.2"); parts are compared as numbers from the left, a missing or non-numeric part
     * counts as 0.
     */
    fun hasUpdate(localVersionName: String, remoteVersionId: String): Boolean {
        val local = localVersionName.trim().split(".")
        val remote = remoteVersionId.trim().split(".")
        for (i in 0 until maxOf(local.size, remote.size)) {
            val l = local.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val r = remote.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (r != l) return r > l
        }
        return false
    }
}

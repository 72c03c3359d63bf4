package com.nvhetegaa.iuyeyejjxs

/**
 * An APK file found on the shared storage: its path, file name and size in bytes.
 */
class ApkFile(
    val path: String,
    val name: String,
    val size: Long
) {
    var isSelect: Boolean = false
}

package com.nvhetegaa.iuyeyejjxs

/**
 * A video or photo found in the MediaStore: its row id, file path, name and size in bytes.
 */
class VideoPhotoFile(
    val id: Long,
    val path: String,
    val name: String,
    val size: Long,
    val isVideo: Boolean
) {
    var isSelect: Boolean = false
}

package com.nvhetegaa.iuyeyejjxs

/**
 * An audio file found in the MediaStore: its row id, file path, name and size in bytes.
 */
class AudioFile(
    val id: Long,
    val path: String,
    val name: String,
    val size: Long
) {
    var isSelect: Boolean = false
}

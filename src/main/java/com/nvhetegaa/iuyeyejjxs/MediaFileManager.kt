package com.nvhetegaa.iuyeyejjxs

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Finds the media and APK files on the device's shared storage and deletes them.
 * Videos, photos and music come from the MediaStore; APK files from a walk of the shared storage.
 * Call the getters off the main thread.
 */
class MediaFileManager private constructor(private val context: Context) {

    companion object {
        /** File type of [getFilesByType] for APK files. */
        const val TYPE_APK = 1

        @Volatile
        private var instance: MediaFileManager? = null

        @JvmStatic
        fun getInstance(context: Context): MediaFileManager {
            val app = context.applicationContext
            return synchronized(this) {
                instance?.takeIf { it.context === app } ?: MediaFileManager(app).also { instance = it }
            }
        }
    }

    val videos: List<VideoPhotoFile>
        get() = queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { id, path, name, size ->
            VideoPhotoFile(id, path, name, size, true)
        }

    val photos: List<VideoPhotoFile>
        get() = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) { id, path, name, size ->
            VideoPhotoFile(id, path, name, size, false)
        }

    val musics: MutableList<AudioFile>
        get() = queryMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) { id, path, name, size ->
            AudioFile(id, path, name, size)
        }

    /** Files of the given type on the shared storage, newest first; [TYPE_APK] lists APK files. */
    fun getFilesByType(type: Int): MutableList<ApkFile> {
        if (type != TYPE_APK) return mutableListOf()
        @Suppress("DEPRECATION")
        val root = Environment.getExternalStorageDirectory()
        return root.walkTopDown()
            .filter { it.isFile && it.name.endsWith(".apk", ignoreCase = true) }
            .sortedByDescending { it.lastModified() }
            .map { ApkFile(it.absolutePath, it.name, it.length()) }
            .toMutableList()
    }

    fun deleteVideoPhoto(data: VideoPhotoFile): Boolean {
        val uri = if (data.isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return deleteMedia(uri, data.id, data.path)
    }

    fun deleteAudio(data: AudioFile): Boolean =
        deleteMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, data.id, data.path)

    fun deleteApk(data: ApkFile): Boolean {
        val file = File(data.path)
        return file.delete() || !file.exists()
    }

    private fun <T> queryMedia(uri: Uri, make: (Long, String, String, Long) -> T): MutableList<T> {
        val list = mutableListOf<T>()
        @Suppress("DEPRECATION")
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE
        )
        context.contentResolver.query(
            uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val path = c.getString(1) ?: continue
                val file = File(path)
                if (!file.isFile) continue
                list.add(make(c.getLong(0), path, c.getString(2) ?: file.name, c.getLong(3)))
            }
        }
        return list
    }

    /** Deletes the file, then its MediaStore row; true when the file is gone. */
    private fun deleteMedia(uri: Uri, id: Long, path: String): Boolean {
        val file = File(path)
        if (file.exists() && !file.delete()) return false
        context.contentResolver.delete(ContentUris.withAppendedId(uri, id), null, null)
        return true
    }
}

// Stand-in for QRCodeView of BGAQRCode-Android (cn.bingoogolapple.qrcode), which no registry here serves.
// Only the members the app calls. There is no camera: the "camera" is the image file named by the system
// property qrcode.camera.frame (a PNG/JPEG, or a binary PGM grey frame like a camera's luminance plane),
// read as one frame after another until a code is found.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import java.io.File

abstract class QRCodeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)

        fun onCameraAmbientBrightnessChanged(isDark: Boolean)

        fun onScanQRCodeOpenCameraError()
    }

    companion object {
        /** System property naming the image file the camera delivers. */
        const val FRAME_PROPERTY = "qrcode.camera.frame"
        private const val FRAME_INTERVAL_MS = 500L
    }

    private var delegate: Delegate? = null
    private var frameFile: File? = null
    private var spotting = false
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /** Opens the camera: the frame file of the setting; without one the delegate hears of an error. */
    fun startCamera() {
        if (frameFile != null) return
        val file = System.getProperty(FRAME_PROPERTY)?.let { File(it) }
        if (file == null || !file.isFile) {
            delegate?.onScanQRCodeOpenCameraError()
            return
        }
        frameFile = file
    }

    fun stopCamera() {
        spotting = false
        mainHandler.removeCallbacksAndMessages(null)
        frameFile = null
    }

    /** Starts looking for a code in the camera's frames. */
    fun startSpotAndShowRect() {
        spotting = true
        nextFrame(0)
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /** Decodes one frame; null when it holds no code. Runs off the main thread. */
    protected abstract fun processData(frame: LuminanceSource): String?

    private fun nextFrame(delay: Long) {
        mainHandler.postDelayed({
            val file = frameFile
            if (spotting && file != null) {
                Thread {
                    val result = readFrame(file)?.let { processData(it) }
                    mainHandler.post { onFrameResult(result) }
                }.apply { isDaemon = true }.start()
            }
        }, delay)
    }

    private fun onFrameResult(result: String?) {
        if (!spotting) return
        if (result.isNullOrEmpty()) {
            nextFrame(FRAME_INTERVAL_MS)
        } else {
            spotting = false
            delegate?.onScanQRCodeSuccess(result)
        }
    }

    private fun readFrame(file: File): LuminanceSource? {
        val bytes = try {
            file.readBytes()
        } catch (e: java.io.IOException) {
            return null
        }
        if (bytes.size > 2 && bytes[0] == 'P'.code.toByte() && bytes[1] == '5'.code.toByte()) {
            return readPgm(bytes)
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }

    /** A binary PGM: "P5", width, height, max grey, then one byte a pixel. */
    private fun readPgm(bytes: ByteArray): LuminanceSource? {
        var pos = 2
        val fields = IntArray(3)
        for (i in 0 until 3) {
            while (pos < bytes.size) {
                val c = bytes[pos].toInt().toChar()
                if (c == '#') {
                    while (pos < bytes.size && bytes[pos].toInt().toChar() != '\n') pos++
                } else if (c.isWhitespace()) {
                    pos++
                } else {
                    break
                }
            }
            val start = pos
            while (pos < bytes.size && bytes[pos].toInt().toChar().isDigit()) pos++
            if (start == pos) return null
            fields[i] = String(bytes, start, pos - start).toInt()
        }
        pos++
        val width = fields[0]
        val height = fields[1]
        if (fields[2] > 255 || bytes.size - pos < width * height) return null
        val data = bytes.copyOfRange(pos, pos + width * height)
        return PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
    }
}

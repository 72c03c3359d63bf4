package com.vvsarweqx.njhgwfsf.rexkkxhes

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vhegegxuaye.mvieuehksks.ServerConfig
import com.vvsarweqx.njhgwfsf.SpeedTestStepInfo
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs a speed test against the speed-test server (ServerConfig's address): the ping as the round
 * trip of "speedtest/ping" (step 3, ms), then DOWNLOAD_MS of downloading "speedtest/download" (or
 * until its DOWNLOAD_BYTES end) with the speed so far every REPORT_MS (step 5, kB/s), then UPLOAD_MS
 * of posting to "speedtest/upload" with the speed so far every REPORT_MS and its average at the end
 * (step 7, kB/s), and last the average of the whole download (step 6, kB/s).
 */
class SpeedTestViewModel : ViewModel() {

    private val stepInfo = MutableLiveData<SpeedTestStepInfo>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()

    /** The flag of the run under way; endSpeedTest clears it, which stops that run and drops its pending steps. */
    @Volatile
    private var running: AtomicBoolean? = null

    @Volatile
    private var call: Call? = null

    fun getSpeedTestStepInfoMutableLiveData(): MutableLiveData<SpeedTestStepInfo> = stepInfo

    fun startSpeedTest() {
        endSpeedTest()
        // A new observer gets the value held at once: the run starts with none of an earlier run's steps.
        stepInfo.value = null
        val run = AtomicBoolean(true)
        running = run
        val base = ServerConfig.baseUrl()
        Thread {
            try {
                post(run, 3, ping(base))
                if (run.get()) download(run, base)
            } catch (e: Exception) {
                // A failed or cancelled request ends the run without a result.
            }
        }.start()
    }

    fun endSpeedTest() {
        running?.set(false)
        running = null
        call?.cancel()
    }

    override fun onCleared() {
        endSpeedTest()
    }

    /** Mean round trip of PINGS requests after one that opens the connection, in ms (rounded up). */
    private fun ping(base: String): Long {
        execute(Request.Builder().url(base + "speedtest/ping").build()).close()
        var total = 0L
        for (i in 0 until PINGS) {
            val t0 = System.nanoTime()
            execute(Request.Builder().url(base + "speedtest/ping").build()).use { it.body()?.bytes() }
            total += System.nanoTime() - t0
        }
        return Math.ceil(total / PINGS / 1_000_000.0).toLong()
    }

    private fun download(run: AtomicBoolean, base: String) {
        val request = Request.Builder().url(base + "speedtest/download?size=$DOWNLOAD_BYTES").build()
        val buffer = ByteArray(64 * 1024)
        val t0 = System.nanoTime()
        var received = 0L
        var lastReport = t0
        execute(request).use { response ->
            val input = response.body()!!.byteStream()
            while (run.get()) {
                val n = input.read(buffer)
                if (n < 0) break
                received += n
                val now = System.nanoTime()
                if (now - lastReport >= REPORT_MS * 1_000_000L) {
                    post(run, 5, kbPerSecond(received, now - t0))
                    lastReport = now
                }
                if (now - t0 >= DOWNLOAD_MS * 1_000_000L) break
            }
        }
        val average = kbPerSecond(received, System.nanoTime() - t0)
        post(run, 5, average)
        if (run.get()) post(run, 7, upload(run, base))
        post(run, 6, average)
    }

    private fun upload(run: AtomicBoolean, base: String): Long {
        val chunk = ByteArray(64 * 1024)
        val t0 = System.nanoTime()
        var sent = 0L
        val body = object : RequestBody() {
            override fun contentType(): MediaType? = null

            override fun writeTo(sink: BufferedSink) {
                var lastReport = t0
                while (run.get()) {
                    sink.write(chunk)
                    sent += chunk.size
                    val now = System.nanoTime()
                    if (now - lastReport >= REPORT_MS * 1_000_000L) {
                        post(run, 7, kbPerSecond(sent, now - t0))
                        lastReport = now
                    }
                    if (now - t0 >= UPLOAD_MS * 1_000_000L) break
                }
            }
        }
        execute(Request.Builder().url(base + "speedtest/upload").post(body).build()).close()
        return kbPerSecond(sent, System.nanoTime() - t0)
    }

    private fun execute(request: Request) = client.newCall(request).also { call = it }.execute()

    private fun kbPerSecond(bytes: Long, nanos: Long): Long =
        (bytes / 1000.0 / (Math.max(nanos, 1L) / 1_000_000_000.0)).toLong()

    /** Each step reaches the observers (setValue on the main thread, so none is merged away). */
    private fun post(run: AtomicBoolean, step: Int, data: Long) {
        if (!run.get()) return
        mainHandler.post { if (run.get()) stepInfo.value = SpeedTestStepInfo(step, data) }
    }

    companion object {
        const val PINGS = 3
        const val DOWNLOAD_BYTES = 4L * 1024 * 1024 * 1024
        const val REPORT_MS = 200L
        const val DOWNLOAD_MS = 4000L
        const val UPLOAD_MS = 2000L
    }
}

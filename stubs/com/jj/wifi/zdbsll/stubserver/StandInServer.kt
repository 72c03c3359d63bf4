/*
 * Stand-in for the servers the app calls, which cannot be reached here: the app's own backend
 * (agreement list, config/version query, feedback), the horoscope data API ("astro/fortune") and
 * the speed-test server (ping, download and upload). It listens on loopback only.
 * Start: StandInServer.main(arrayOf("8080")) or start(port) in tests; the app finds it through the
 * "app.server.base" setting (ServerConfig).
 */
package com.jj.wifi.zdbsll.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Answers the app's backend, horoscope and speed-test calls from one in-process HTTP server. Every
 * request goes through handle, which routes on the path: backend answers come wrapped as code, msg
 * and data, while fortune uses status and msg. Any exception there becomes a 500, and the exchange
 * is closed in every case. The public agreements and configs maps are read again on each request,
 * so a test that edits them changes later answers; feedbacks keeps each accepted post and its size
 * numbers the returned id. Fortune values come from java.util.Random seeded by the sign and the
 * date, so the same query always gives the same reply. Call start before any request and stop to
 * shut the server down.
 */
object StandInServer {

    private var server: HttpServer? = null
    private val gson = Gson()

    /** Feedback accepted so far, as posted. */
    val feedbacks = CopyOnWriteArrayList<JsonObject>()

    /** Agreement pages by protocolType (1 privacy, 2 user, 7 SDK list, 8 detailed list). */
    val agreements = linkedMapOf(
        1 to "agreement/privacy.html",
        2 to "agreement/user.html",
        7 to "agreement/sdk_list.html",
        8 to "agreement/detailed_list.html"
    )

    /** Config entries by configKey: status (1 = on) and the value's JSON text ("{base}" becomes this server's address). */
    val configs = linkedMapOf(
        "version_message_info" to (1 to """{"versionId":"9.9.9","versionBody":"1. 修复已知问题\n2. 优化测速","downloadUrl":"{base}download/app.apk","mustUpdate":"0"}""")
    )

    private val signs = listOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")
    private val colors = listOf("红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "黑色", "金色", "银色", "粉色")
    private val moods = listOf("", "低迷，宜静不宜动", "平淡，按部就班即可", "平稳，小有收获", "顺利，适合主动出击", "极佳，心想事成")
    private val topics = mapOf(
        "job" to "工作", "love" to "感情", "money" to "财运", "career" to "事业", "health" to "健康"
    )

    @JvmStatic
    @JvmOverloads
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return s.address.port
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: 8080)
        println("StandInServer on http://127.0.0.1:$port/")
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val query = parseQuery(ex.requestURI.rawQuery)
            when {
                path == "api/agreement/list" -> json(ex, agreementList(ex))
                path == "api/config/query" -> json(ex, configQuery(readJson(ex), baseOf(ex)))
                path == "api/feedback/add" -> json(ex, addFeedback(readJson(ex)))
                path == "astro/fortune" -> json(ex, fortune(query))
                path == "speedtest/ping" -> send(ex, 200, "text/plain", "pong".toByteArray())
                path == "speedtest/download" -> download(ex, query["size"]?.toLongOrNull() ?: (1L shl 20))
                path == "speedtest/upload" -> send(ex, 200, "text/plain", upload(ex).toString().toByteArray())
                path.startsWith("agreement/") && agreements.containsValue(path) ->
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>".toByteArray())
                else -> send(ex, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            // Also reached when a client stops reading a download early; then nothing can be sent.
            runCatching { send(ex, 500, "text/plain", e.toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun baseOf(ex: HttpExchange): String =
        "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}") + "/"

    private fun reply(code: Int, msg: String, data: Any?): JsonObject {
        val o = JsonObject()
        o.addProperty("code", code)
        o.addProperty("msg", msg)
        o.add("data", gson.toJsonTree(data))
        return o
    }

    private fun agreementList(ex: HttpExchange): JsonObject {
        val list = JsonArray()
        for ((type, page) in agreements) {
            val item = JsonObject()
            item.addProperty("protocolType", type)
            item.addProperty("protocolUrl", baseOf(ex) + page)
            list.add(item)
        }
        return reply(200, "success", list)
    }

    private fun configQuery(req: JsonObject, base: String): JsonObject {
        val key = req.str("configKey")
        if (req.str("appSource").isEmpty() || key.isEmpty()) return reply(400, "appSource和configKey不能为空", null)
        val (status, value) = configs[key] ?: return reply(404, "配置不存在: $key", null)
        val data = JsonObject()
        data.addProperty("configKey", key)
        data.addProperty("configValue", value.replace("{base}", base))
        data.addProperty("status", status)
        return reply(200, "success", data)
    }

    private fun addFeedback(req: JsonObject): JsonObject {
        val content = req.str("content").trim()
        val contact = req.str("contactInformation").trim()
        val type = req.get("feedbackType")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        return when {
            req.str("appSource").isEmpty() -> reply(400, "appSource不能为空", null)
            content.isEmpty() -> reply(400, "反馈内容不能为空", null)
            content.length > 200 -> reply(400, "反馈内容不能超过200字", null)
            !contact.matches(Regex("\\d{11}")) -> reply(400, "请填写11位手机号", null)
            type !in listOf(1, 2, 3, 99) -> reply(400, "反馈类型错误", null)
            else -> {
                feedbacks.add(req)
                reply(200, "提交成功", "feedback-${feedbacks.size}")
            }
        }
    }

    /** JiSu-style fortune: a deterministic function of the sign (1 Aries .. 12 Pisces) and the date. */
    private fun fortune(q: Map<String, String>): JsonObject {
        val o = JsonObject()
        val astroid = q["astroid"]?.toIntOrNull()
        val date = try {
            q["date"]?.let { LocalDate.parse(it) } ?: LocalDate.now()
        } catch (e: DateTimeParseException) {
            null
        }
        val (status, msg) = when {
            q["appkey"].isNullOrEmpty() -> 101 to "APPKEY为空或不存在"
            astroid == null || astroid !in 1..12 -> 201 to "星座ID错误"
            date == null -> 202 to "日期格式错误"
            else -> 0 to "ok"
        }
        o.addProperty("status", status)
        o.addProperty("msg", msg)
        if (status != 0) return o
        val result = JsonObject()
        result.addProperty("astroid", astroid)
        result.addProperty("astroname", signs[astroid!! - 1])
        result.add("today", day(astroid, date!!))
        result.add("tomorrow", day(astroid, date.plusDays(1)))
        val monday = date.minusDays((date.dayOfWeek.value - 1).toLong())
        result.add("week", period(astroid, "本周", "$monday~${monday.plusDays(6)}", monday.toEpochDay()))
        result.add("month", period(astroid, "本月", "%04d-%02d".format(date.year, date.monthValue), date.year * 12L + date.monthValue))
        result.add("year", period(astroid, "今年", "${date.year}", date.year.toLong()))
        o.add("result", result)
        return o
    }

    private fun day(astroid: Int, date: LocalDate): JsonObject {
        val r = Random(astroid * 1_000_003L + date.toEpochDay() * 7919L)
        val d = JsonObject()
        val summary = 1 + r.nextInt(5)
        d.addProperty("date", date.toString())
        d.addProperty("summary", summary)
        d.addProperty("love", 1 + r.nextInt(5))
        d.addProperty("money", 1 + r.nextInt(5))
        d.addProperty("career", 1 + r.nextInt(5))
        d.addProperty("health", 1 + r.nextInt(5))
        d.addProperty("star", signs[(astroid - 1 + 1 + r.nextInt(11)) % 12])
        d.addProperty("color", colors[r.nextInt(colors.size)])
        d.addProperty("number", r.nextInt(10))
        d.addProperty("presummary", "${signs[astroid - 1]}${date.monthValue}月${date.dayOfMonth}日整体运势${moods[summary]}。")
        return d
    }

    private fun period(astroid: Int, label: String, dateText: String, key: Long): JsonObject {
        val r = Random(astroid * 1_000_003L + key * 104_729L + label.hashCode())
        val p = JsonObject()
        p.addProperty("date", dateText)
        for ((field, name) in topics) {
            p.addProperty(field, "${signs[astroid - 1]}$label$name${moods[1 + r.nextInt(5)]}。")
        }
        return p
    }

    /** Sends `size` bytes (a fixed pattern) in chunks, so the client can time the transfer. */
    private fun download(ex: HttpExchange, size: Long) {
        ex.responseHeaders.add("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(200, size)
        val chunk = ByteArray(16 * 1024) { (it * 31).toByte() }
        ex.responseBody.use { out ->
            var left = size
            while (left > 0) {
                val n = minOf(left, chunk.size.toLong()).toInt()
                out.write(chunk, 0, n)
                left -= n
            }
        }
    }

    /** Reads and drops the posted body; the answer is its size in bytes. */
    private fun upload(ex: HttpExchange): Long {
        val buffer = ByteArray(64 * 1024)
        var total = 0L
        ex.requestBody.use { input ->
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                total += n
            }
        }
        return total
    }

    private fun json(ex: HttpExchange, body: JsonObject) =
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun readJson(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('=')
            val v = if ('=' in it) it.substringAfter('=') else ""
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
}

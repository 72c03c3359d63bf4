/*
 * Calls each ApiClient service against StandInServer, with app.server.base set before each test
 * and cleared after it. Each test gets a fresh free port, and the server's stored feedbacks are
 * emptied so counts start at zero. The service calls run inside runBlocking. The tests cover the
 * agreement list, a config query with a known and an unknown key, feedback checks, and fortunes
 * per sign and date.
 */
package com.vhegegxuaye.mvieuehksks

import com.google.gson.Gson
import com.heyetxga.ioieueukx.ConfigQueryBean
import com.heyetxga.ioieueukx.FeedbackRequest
import com.jj.wifi.zdbsll.stubserver.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Each service call through ApiClient, with the setting pointed at the stand-in server. */
class ApiClientTest {
    /**
     * This is the port chosen in up(). Expected URLs are built from it, so the server must answer
     * with its own host and port.
     */
    private var port = 0

    @Before
    fun up() {
        port = StandInServer.start(0)
        System.setProperty("app.server.base", "http://127.0.0.1:$port/")
        // feedbacks lives on the StandInServer object and outlasts a test, so it is emptied here.
        StandInServer.feedbacks.clear()
    }

    @After
    fun down() {
        StandInServer.stop()
        System.clearProperty("app.server.base")
    }

    @Test
    fun agreementListHoldsEachPageOnTheServer() = runBlocking {
        val result = ApiClient(1).service.getAgreementConfig()
        assertEquals(200, result.code)
        // Page types must come back as 1, 2, 7, 8 in that order. The first URL must point back at
        // this run's server.
        assertEquals(listOf(1, 2, 7, 8), result.data!!.map { it!!.protocolType })
        assertEquals("http://127.0.0.1:$port/agreement/privacy.html", result.data!![0]!!.protocolUrl)
    }

    @Test
    fun versionQueryReturnsTheConfigAskedFor() = runBlocking {
        val bean = ConfigQueryBean()
        bean.appSource = "zdbsll"
        bean.channelName = "official"
        bean.configKey = "version_message_info"
        val result = ApiClient(1).service.getUpdate(bean)
        assertEquals(200, result.code)
        assertEquals(1, result.data!!.status)
        // configValue is itself a JSON string, parsed here into a Map for its fields.
        val value = Gson().fromJson(result.data!!.configValue, Map::class.java)
        assertEquals("9.9.9", value["versionId"])
        assertEquals("http://127.0.0.1:$port/download/app.apk", value["downloadUrl"])

        bean.configKey = "no_such_key"
        // An unknown key is reported as code 404 in the body, not as a thrown error.
        assertEquals(404, ApiClient(1).service.getUpdate(bean).code)
    }

    @Test
    fun feedbackIsCheckedAndKept() = runBlocking {
        val req = FeedbackRequest()
        req.setAppSource("zdbsll")
        req.setContent("测速结果不准")
        req.setContactInformation("1380013800")
        req.setFeedbackType(2)
        // The ten-digit contact is refused with code 400 and this message, and nothing is kept.
        // The eleven-digit number on the next try is accepted and stored exactly once.
        val refused = ApiClient(1).service.addFeedback(req)
        assertEquals(400, refused.code)
        assertEquals("请填写11位手机号", refused.msg)
        assertTrue(StandInServer.feedbacks.isEmpty())

        req.setContactInformation("13800138000")
        val accepted = ApiClient(1).service.addFeedback(req)
        assertEquals(200, accepted.code)
        assertEquals("测速结果不准", StandInServer.feedbacks.single()["content"].asString)
    }

    @Test
    fun fortuneIsComputedFromSignAndDate() = runBlocking {
        fun ask(astroid: Int, date: String) = runBlocking {
            // ApiClient(4)'s service takes a map of appkey, astroid and date.
            ApiClient(4).getService().getAstroFortune(hashMapOf("appkey" to "k", "astroid" to astroid, "date" to date))
        }
        val aries = ask(1, "2024-03-05")
        assertEquals("ok", aries.msg)
        assertEquals("白羊座", aries.result!!.astroname)
        assertEquals("2024-03-05", aries.result!!.today!!.date)
        assertEquals("2024-03-06", aries.result!!.tomorrow!!.date)
        // 2024-03-05 is a Tuesday, so its week runs from Monday 03-04 to Sunday 03-10.
        assertEquals("2024-03-04~2024-03-10", aries.result!!.week!!.date)
        assertTrue(aries.result!!.today!!.summary!! in 1..5)
        assertTrue(aries.result!!.year!!.job!!.startsWith("白羊座今年工作"))

        val gson = Gson()
        // Asking again for the same sign and date must give identical JSON, so results depend only
        // on the inputs.
        assertEquals(gson.toJson(aries), gson.toJson(ask(1, "2024-03-05")))
        // This asks for dates 2024-03-11 to 2024-03-19. Date and presummary are nulled so only the
        // computed fields are compared, and at least two days must differ.
        val days = (1..9).map { gson.toJson(ask(1, "2024-03-1$it").result!!.today!!.apply { date = null; presummary = null }) }
        assertTrue(days.toSet().size > 1)
        assertNotEquals(gson.toJson(aries.result!!.month), gson.toJson(ask(2, "2024-03-05").result!!.month))

        // Sign ID 13 is out of range and is answered with an error message instead of a result.
        assertEquals("星座ID错误", ask(13, "2024-03-05").msg)
    }
}

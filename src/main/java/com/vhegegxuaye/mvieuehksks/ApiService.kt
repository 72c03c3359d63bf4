package com.vhegegxuaye.mvieuehksks

import com.heyetxga.ioieueukx.AstroFortuneBean
import com.heyetxga.ioieueukx.AppConfigBean
import com.heyetxga.ioieueukx.ConfigQueryBean
import com.heyetxga.ioieueukx.AgreementConfigBean
import com.heyetxga.ioieueukx.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The calls the app makes to its backend (ApiClient(1)) and to the horoscope API
 * (ApiClient(4)).
 */
interface ApiService {

    /** The agreement pages (privacy, user, SDK list, detailed list). */
    @GET("api/agreement/list")
    suspend fun getAgreementConfig(): ApiResponse<List<AgreementConfigBean?>>

    /** One config entry, e.g. configKey "version_message_info" for the update check. */
    @POST("api/config/query")
    suspend fun getUpdate(@Body bean: ConfigQueryBean): ApiResponse<AppConfigBean>

    /** Sends a feedback; code 200 when it was accepted, `msg` says why when not. */
    @POST("api/feedback/add")
    suspend fun addFeedback(@Body bean: FeedbackRequest): ApiResponse<String>

    /** Fortune of sign `astroid` (1 Aries .. 12 Pisces) for `date` (yyyy-MM-dd, default today); also takes `appkey`. */
    @GET("astro/fortune")
    suspend fun getAstroFortune(@QueryMap map: HashMap<String, Any?>): AstroFortuneBean
}

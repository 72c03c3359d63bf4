package com.vhegegxuaye.mvieuehksks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client. type 1 = the app's backend, 4 = the horoscope API; both live at the address
 * ServerConfig gives.
 */
public class ApiClient {
    private final ApiService service;

    public ApiClient(int type) {
        this.service = new Retrofit.Builder()
                .baseUrl(ServerConfig.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public ApiService getService() {
        return service;
    }
}

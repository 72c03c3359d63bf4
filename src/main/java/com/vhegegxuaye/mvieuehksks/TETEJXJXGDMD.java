package com.vhegegxuaye.mvieuehksks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client. type 1 = the app's backend, 4 = the horoscope API; both live at the address
 * TETEJXJXGDMF gives.
 */
public class TETEJXJXGDMD {
    private final TETEJXJXGDME service;

    public TETEJXJXGDMD(int type) {
        this.service = new Retrofit.Builder()
                .baseUrl(TETEJXJXGDMF.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TETEJXJXGDME.class);
    }

    public TETEJXJXGDME getService() {
        return service;
    }
}

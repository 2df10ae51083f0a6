package com.lanbetec.albums.photomanager.ads.moregetdata;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the more-apps server.
 */
public class GalleryAPIClient {

    /**
     * Throws IllegalArgumentException when baseUrl is not an http(s) URL ending in "/".
     */
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

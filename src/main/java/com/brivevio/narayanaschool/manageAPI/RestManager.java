package com.brivevio.narayanaschool.manageAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestManager {

    private static Retrofit retrofit = null;

    /**
     * The school's web service; the system property school.baseUrl points the app at another one,
     * such as the stand-in in stubs/ on this machine.
     */
    private static final String URL = System.getProperty("school.baseUrl", "https://school-api.example/webservices/");

    /**
     * Builds one Retrofit lazily, with Gson turning JSON into the response models. Only the
     * Retrofit is cached, and create() builds a fresh proxy on each call.
     */
    public static ApiClient getInstance(){
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiClient.class);
    }


}

package com.melsaro.mobilepoker.communication.server.retrofit.contries;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Lists the countries, with their states, that a member profile can name.
 */
public interface CountriesApiService {

    @GET("api/countries")
    Call<List<Country>> getCountries();
}

package com.melsaro.mobilepoker.communication.server.retrofit.login;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Exchanges the user's name and password for a game token and the web socket url.
 */
public interface GameTokenApiService {

    @POST("api/gametoken")
    Call<GameTokenApiResponse> requestGameToken(@Body GameTokenApiData data);
}

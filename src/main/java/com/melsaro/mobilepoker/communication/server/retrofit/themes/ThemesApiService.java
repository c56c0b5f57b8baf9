package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists the themes the server offers for a skin.
 */
public interface ThemesApiService {

    @GET("api/themes")
    Call<List<PokerTheme>> getThemes(@Query("skin") String skin);
}

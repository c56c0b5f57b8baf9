/*
 * Builds the GET for one skin's themes: makeCall passes the stored skin to
 * ThemesApiService.getThemes, which puts it in the skin query parameter.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches the skin's themes; the reply reaches the controllers as RetrofitRequestType.THEMES.
 */
public class ThemesApiRequest extends RetrofitMessageRequest<ThemesApiService, List<PokerTheme>> {

    /**
     * This value is not sent as a body, so it needs no JsonProperty; it reaches the server only as
     * the query value.
     */
    private final String skin;

    private ThemesApiRequest(String skin) {
        super(ThemesApiService.class, RetrofitRequestType.THEMES);
        this.skin = skin;
    }

    public static ThemesApiRequest getInstance(String skin) {
        return new ThemesApiRequest(skin);
    }

    @Override
    public Call<List<PokerTheme>> makeCall(ThemesApiService service) {
        return service.getThemes(skin);
    }
}

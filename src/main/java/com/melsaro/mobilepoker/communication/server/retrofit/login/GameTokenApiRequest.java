/*
 * Builds the login request that asks the server for a game token through Retrofit. getInstance
 * fills a GameTokenApiData from the caller's credentials and device details, adds the app version
 * itself, and wraps it in a request typed GAME_TOKEN; makeCall later hands that same data object
 * to GameTokenApiService.requestGameToken.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

public class GameTokenApiRequest extends RetrofitMessageRequest<GameTokenApiService, GameTokenApiResponse> {

    /**
     * When Jackson serializes this request, the data object's properties are written inline at the
     * top level rather than as a nested object.
     */
    @JsonUnwrapped
    private final GameTokenApiData gameTokenApiData;

    /**
     * Private, so every instance comes from getInstance, which always sets the version.
     */
    private GameTokenApiRequest(GameTokenApiData gameTokenApiData) {
        super(GameTokenApiService.class, RetrofitRequestType.GAME_TOKEN);
        this.gameTokenApiData = gameTokenApiData;
    }

    public static GameTokenApiRequest getInstance(String username,
                              String password,
                              String clientName,
                              String device,
                              String guid,
                              int platform,
                              String skin) {
        GameTokenApiData data = new GameTokenApiData();
        data.setUsername(username);
        data.setPassword(password);
        data.setClientName(clientName);
        data.setDevice(device);
        data.setGuid(guid);
        data.setPlatform(platform);
        data.setSkin(skin);
        data.setVersion(BuildConfig.APP_VERSION);
        return new GameTokenApiRequest(data);
    }

    @Override
    public Call<GameTokenApiResponse> makeCall(GameTokenApiService service) {
        return service.requestGameToken(gameTokenApiData);
    }
}

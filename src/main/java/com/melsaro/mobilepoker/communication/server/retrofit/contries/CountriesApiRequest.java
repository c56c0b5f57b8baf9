/*
 * Builds the GET for the country list. RetrofitMessageRequest.createCall creates the
 * CountriesApiService, and makeCall only calls getCountries on it, as the request has no
 * parameters.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.contries;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches the country list; the reply reaches the controllers as RetrofitRequestType.COUNTRIES.
 */
public class CountriesApiRequest extends RetrofitMessageRequest<CountriesApiService, List<Country>> {

    /**
     * The constructor is private, so instances come only from getInstance; with no fields of its
     * own, every instance makes the same call.
     */
    private CountriesApiRequest() {
        super(CountriesApiService.class, RetrofitRequestType.COUNTRIES);
    }

    public static CountriesApiRequest getInstance() {
        return new CountriesApiRequest();
    }

    @Override
    public Call<List<Country>> makeCall(CountriesApiService service) {
        return service.getCountries();
    }
}

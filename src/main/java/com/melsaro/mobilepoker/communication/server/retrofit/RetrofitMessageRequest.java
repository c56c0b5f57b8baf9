package com.melsaro.mobilepoker.communication.server.retrofit;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.melsaro.mobilepoker.model.BaseObject;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * One HTTP request made through Retrofit. The subclass names its service interface and builds the
 * call on it; the sender supplies the Retrofit instance for the server's base url.
 *
 * @param <S> the Retrofit service interface
 * @param <R> the type of the reply body
 */
public abstract class RetrofitMessageRequest<S, R> extends BaseObject {

    @JsonIgnore
    private final Class<S> serviceClass;
    @JsonIgnore
    private final RetrofitRequestType retrofitMessageType;

    protected RetrofitMessageRequest(Class<S> serviceClass, RetrofitRequestType retrofitMessageType) {
        this.serviceClass = serviceClass;
        this.retrofitMessageType = retrofitMessageType;
    }

    /**
     * Builds this request's call on the given service.
     */
    public abstract Call<R> makeCall(S service);

    /**
     * Creates the service from the given Retrofit instance and builds the call on it.
     */
    public Call<R> createCall(Retrofit retrofit) {
        return makeCall(retrofit.create(serviceClass));
    }

    @JsonIgnore
    public Class<S> getServiceClass() {
        return serviceClass;
    }

    @JsonIgnore
    public RetrofitRequestType getRetrofitMessageType() {
        return retrofitMessageType;
    }
}

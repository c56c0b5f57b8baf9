package com.melsaro.mobilepoker.ui.service.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Runs Retrofit requests one after another on a background thread and hands each reply to its
 * callback on the main thread. A refused request whose error body has the reply's shape (a login
 * with an error code and message) is handed over like a reply; a request that got no readable
 * reply at all is handed over as null.
 */
public class RetrofitMessageHandler {

    private static final String TAG = "RetrofitMessageHandler";

    /**
     * A daemon thread, so a pending request never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Retrofit instance per base url. Only the executor thread reads and fills it.
     */
    private final Map<String, Retrofit> retrofitByBaseUrl = new HashMap<>();

    public void sendMessage(String baseUrl, RetrofitMessageRequest<?, ?> request, ResponseCallback callback) {
        executor.execute(() -> {
            Object response = execute(baseUrl, request);
            mainHandler.post(() -> callback.onResponse(response));
        });
    }

    private Object execute(String baseUrl, RetrofitMessageRequest<?, ?> request) {
        try {
            Retrofit retrofit = getRetrofit(baseUrl);
            Call<?> call = request.createCall(retrofit);
            Response<?> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            PokerLog.e(TAG, "Request " + request.getRetrofitMessageType() + " refused with HTTP " + response.code());
            return readErrorBody(retrofit, request, response.errorBody());
        } catch (IOException | RuntimeException e) {
            PokerLog.e(TAG, "Request " + request.getRetrofitMessageType() + " failed", e);
            return null;
        }
    }

    /**
     * Reads a refused request's body as the request's reply type, or returns null when it is
     * empty or of another shape.
     */
    private Object readErrorBody(Retrofit retrofit, RetrofitMessageRequest<?, ?> request, ResponseBody errorBody) {
        Type replyType = getReplyType(request);
        if (errorBody == null || replyType == null) {
            return null;
        }
        try {
            Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(replyType, new Annotation[0]);
            return converter.convert(errorBody);
        } catch (IOException | RuntimeException e) {
            PokerLog.e(TAG, "Unreadable error body for " + request.getRetrofitMessageType(), e);
            return null;
        } finally {
            errorBody.close();
        }
    }

    /**
     * The reply type R of RetrofitMessageRequest<S, R>, as the request's class declares it.
     */
    private Type getReplyType(RetrofitMessageRequest<?, ?> request) {
        Class<?> type = request.getClass();
        while (type != null && type.getSuperclass() != RetrofitMessageRequest.class) {
            type = type.getSuperclass();
        }
        if (type != null && type.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[1];
        }
        return null;
    }

    private Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofitByBaseUrl.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create(JsonObjectMapper.getInstance()))
                    .build();
            retrofitByBaseUrl.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public interface ResponseCallback {
        /**
         * The reply body, or null when the request got no readable reply.
         */
        void onResponse(Object response);
    }
}

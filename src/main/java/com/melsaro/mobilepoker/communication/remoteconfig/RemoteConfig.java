/*
 * Loads the app's Firebase Remote Config and hands its parts to the MessageHandler as if they were
 * server messages. Construction resets Firebase, installs the bundled XML defaults and parses them
 * into a local fallback cache that is dispatched at once. It then fetches and activates remote
 * values and dispatches again. Each update parses two JSON string parameters into a
 * RemoteConfigResponse and an optional VersionLogsData. The public fetchFromRemote runs only once
 * the local cache exists.
 */
package com.melsaro.mobilepoker.communication.remoteconfig;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.response.RemoteConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.util.JsonUtil;

public class RemoteConfig implements AutoCloseable {

    /**
     * Passed to FirebaseRemoteConfig.fetch(long), which treats it as the minimum age in seconds of
     * the last fetch; values fetched more recently are served from Firebase's own cache.
     */
    private static final long FETCH_TIMEOUT_SECONDS = 60;

    private static final String REMOTE_CONFIG_PARAM_NAME = "remoteConfig_release";
    private static final String VERSION_LOGS_PARAM_NAME = "versionUpdateLogs";

    private final FirebaseRemoteConfig remoteConfig;
    private final MessageHandler messageHandler;
    private RemoteConfigResponse remoteConfigResponseCache;
    private VersionLogsData remoteVersionLogsResponseCache;
    /**
     * Set only from the bundled defaults; it gates the public fetch and is used in place of the
     * remote cache when that one has an empty skin name. close() keeps it.
     */
    private RemoteConfigResponse localConfigResponseCache;

    public RemoteConfig(MessageHandler messageHandler) {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.messageHandler = messageHandler;
        createLocalConfig(true);
    }

    /**
     * Each step runs only after the previous task succeeds, and only success listeners are
     * attached, so a failed reset or defaults load ends the chain quietly. fetch is true from the
     * constructor and false when updateLocalCache rebuilds the defaults, so a rebuild starts no
     * second fetch.
     */
    private void createLocalConfig(boolean fetch) {
        FirebaseRemoteConfig.getInstance().reset().addOnSuccessListener(aVoid1 -> FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.local_config).addOnSuccessListener(aVoid2 -> {
            validateLocalData();
            updateLocalCache(true);
            if (fetch) {
                fetchFromRemote(true);
            }
        }));
    }

    public void fetchFromRemote() {
        fetchFromRemote(false);
    }

    /**
     * Startup passes true to skip the guard; the public path returns early while
     * localConfigResponseCache is null, so a remote fetch never runs before the defaults are
     * parsed.
     */
    private void fetchFromRemote(boolean shouldBeCalled) {
        if (!shouldBeCalled && localConfigResponseCache == null) {
            return;
        }
        remoteConfig.fetch(FETCH_TIMEOUT_SECONDS).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Fetched values reach getString only after activate completes, so the cache
                // update waits for it; a failed fetch or activation leaves the caches as they
                // were.
                remoteConfig.activate()
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                updateLocalCache(false);
                            }
                        });
            }
        });
    }

    private void dispatchCacheToMessageHandler() {
        RemoteConfigResponse response = getRemoteConfigFromCache();
        messageHandler.handleMessage(response.getData().getSkinColors(), ResponseType.SKIN_COLORS);
        messageHandler.handleMessage(response.getData().getServerConfig(), ResponseType.SERVER_CONFIG);
        messageHandler.handleMessage(response.getData().getAppUpdate(), ResponseType.APP_UPDATE);
        messageHandler.handleMessage(remoteVersionLogsResponseCache, ResponseType.VERSION_LOGS);
    }

    private RemoteConfigResponse getRemoteConfigFromCache() {
        return isConfigValid(remoteConfigResponseCache) ?
                remoteConfigResponseCache : localConfigResponseCache;
    }

    private boolean isConfigValid(RemoteConfigResponse response) {
        return !TextUtils.isEmpty(response.getData().getServerConfig().getData().getSkinName());
    }

    /**
     * isLocalCache is stored on the parsed server config to mark its source. Example: at startup
     * the defaults parse into object A, which is flagged true and fills both caches; after
     * activation a new parse gives B, flagged false, which replaces only the remote cache while A
     * stays the fallback.
     */
    private void updateLocalCache(boolean isLocalCache) {
        RemoteConfigResponse response = (RemoteConfigResponse) JsonUtil.fromJson(
                remoteConfig.getString(REMOTE_CONFIG_PARAM_NAME), MessageResponse.class);

        String logsResponse = remoteConfig.getString(VERSION_LOGS_PARAM_NAME);
        VersionLogsData logsData = null;
        if (!TextUtils.isEmpty(logsResponse)) {
            logsData = (VersionLogsData) JsonUtil.fromJson(logsResponse, MessageResponse.class);
        }

        if (response == null && localConfigResponseCache == null) {
            createLocalConfig(false);
        } else if (response == null) {
            localConfigResponseCache.getData().getServerConfig().setLocalCache(false);
            remoteConfigResponseCache = localConfigResponseCache;
            remoteVersionLogsResponseCache = logsData;
            dispatchCacheToMessageHandler();
        } else {
            response.getData().getServerConfig().setLocalCache(isLocalCache);
            remoteConfigResponseCache = response;
            remoteVersionLogsResponseCache = logsData;
            if (isLocalCache) {
                localConfigResponseCache = response;
            }
            dispatchCacheToMessageHandler();
        }
    }

    private void validateLocalData() {
        String remoteConfigJson = FirebaseRemoteConfig.getInstance().getString(REMOTE_CONFIG_PARAM_NAME);
        if (TextUtils.isEmpty(remoteConfigJson)) {
            throw new IllegalStateException("Must add data in local_config!");
        }
    }

    /**
     * Clears only the remote and version-log caches; the local fallback survives, so
     * fetchFromRemote() still proceeds after close.
     */
    @Override
    public void close() {
        remoteConfigResponseCache = null;
        remoteVersionLogsResponseCache = null;
    }
}

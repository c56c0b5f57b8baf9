/*
 * Creates and holds the service's shared poker state: one writable PokerData, one PokerConnection,
 * and a PokerDataController built over that data, three preference storages and a message sender.
 * Customized settings are loaded from the context into the data before the controller is created.
 * close empties the data and marks the connection as logged out.
 */
package com.melsaro.mobilepoker.ui.service;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.storage.GlobalPokerPreferenceStorage;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerConnectionImpl;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.service.data.WritablePokerData;
import com.melsaro.mobilepoker.ui.service.maincontrolers.PokerDataController;

public class ServiceDataController implements AutoCloseable {
    private final WritablePokerData pokerData = new PokerDataImpl();
    private final PokerConnection pokerConnection = new PokerConnectionImpl();
    private final PokerDataController pokerDataController;

    /**
     * The three preference storages are built from the same context and handed only to the
     * PokerDataController. The customized settings are set on pokerData first, so the controller
     * sees them from its construction.
     */
    public ServiceDataController(Context context, MessageSender<MessageRequest> messageSender) {
        TableSettingsPreferenceStorage tableSettingsPreferenceStorage = new TableSettingsPreferenceStorage(context);
        LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage = new LobbySettingsPreferenceStorage(context);
        GlobalPokerPreferenceStorage globalPokerPreferenceStorage = new GlobalPokerPreferenceStorage(context);
        pokerData.setCustomizedSettingsData(CustomizedSettingsData.fetchData(context));
        pokerDataController = new PokerDataController(tableSettingsPreferenceStorage, lobbySettingsPreferenceStorage, globalPokerPreferenceStorage, pokerData, messageSender);
    }
    /**
     * Returns the writable object typed as PokerData, so callers of this getter see only that
     * interface's methods.
     */
    public PokerData getPokerData() {
        return pokerData;
    }

    public PokerDataController getPokerDataController() {
        return pokerDataController;
    }

    public PokerConnection getPokerConnection() {
        return pokerConnection;
    }

    /**
     * Resets only the data and the login flag; pokerDataController and its storages are left as
     * they are.
     */
    @Override
    public void close() {
        pokerData.dropData();
        pokerConnection.setLoginStatus(false);
    }
}

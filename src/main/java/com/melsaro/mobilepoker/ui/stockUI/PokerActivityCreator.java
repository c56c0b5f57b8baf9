package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsaro.mobilepoker.ui.lobby.LobbyActivity;

/**
 * Builds the requests that StockActivity.startPokerActivity starts screens with. Every screen
 * is started with FLAG_ACTIVITY_CLEAR_TOP, so a screen is at most once in the back stack: starting
 * one that is already there closes the screens above it and recreates it, or hands a singleTop
 * screen the new intent.
 */
public final class PokerActivityCreator extends StockActivity.PokerActivityCreationData {

    private PokerActivityCreator(Intent intent, Bundle bundle) {
        super(intent, bundle);
    }

    public static PokerActivityCreator create(Context context, Class<?> activityClass) {
        return create(context, activityClass, null);
    }

    /**
     * @param bundle read back by the started screen through getIntentBundle(); may be null
     */
    public static PokerActivityCreator create(Context context, Class<?> activityClass, Bundle bundle) {
        return new PokerActivityCreator(getIntent(context, activityClass), bundle);
    }

    /**
     * The bare intent, for starts that do not go through a screen, such as notifications.
     */
    public static Intent getIntent(Context context, Class<?> activityClass) {
        return new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Replaces every open screen with a new lobby, so a newly chosen theme is used everywhere.
     */
    public static PokerActivityCreator restartLobby(Context context) {
        Intent intent = new Intent(context, LobbyActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return new PokerActivityCreator(intent, null);
    }
}

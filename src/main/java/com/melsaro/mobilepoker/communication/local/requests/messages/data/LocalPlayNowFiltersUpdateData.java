/*
 * Immutable bundle of the three play-now filter choices, each kept as its lobby model type
 * (GameType, NumberOfPlayer, BuyIn). All three are set together in the constructor, so the request
 * carries the whole filter state at once rather than only the one field that changed.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

import java.io.Serializable;

/**
 * The play-now filters the player chose: game type, number of players and buy-in.
 */
public class LocalPlayNowFiltersUpdateData extends BaseObject implements Serializable {

    private final GameType gameType;
    private final NumberOfPlayer numberOfPlayer;
    private final BuyIn buyIn;

    public LocalPlayNowFiltersUpdateData(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        this.gameType = gameType;
        this.numberOfPlayer = numberOfPlayer;
        this.buyIn = buyIn;
    }

    public GameType getGameType() {
        return gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }
}

package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;

/**
 * The table size chosen for play now. The id is that of the table it was taken from.
 */
public class NumberOfPlayer implements Serializable {

    private final int id;
    private int numberOfPlayer;

    public NumberOfPlayer(int id, int numberOfPlayer) {
        this.id = id;
        this.numberOfPlayer = numberOfPlayer;
    }

    public int getId() {
        return id;
    }

    public int getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public void setNumberOfPlayer(int numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }
}

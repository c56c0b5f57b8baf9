package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;

/**
 * The game variant chosen for play now. The id is that of the table it was taken from.
 */
public class GameType implements Serializable {

    private final int id;
    private int variant;
    private boolean hiLo;

    public GameType(int id, int variant, boolean hiLo) {
        this.id = id;
        this.variant = variant;
        this.hiLo = hiLo;
    }

    public int getId() {
        return id;
    }

    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public boolean isHiLo() {
        return hiLo;
    }

    public void setHiLo(boolean hiLo) {
        this.hiLo = hiLo;
    }
}

package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * What tapping a lobby banner does (BannerData.getAction()): open a lobby tab, the cashier, the
 * profile drawer, a web page, or one tournament's details. None does nothing.
 */
public enum BannerAction {
    None(0),
    Rings(1),
    SnG(2),
    Tournaments(3),
    Cashier(4),
    Profile(5),
    Url(6),
    Tournament(7);

    private final int value;

    BannerAction(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives None, so a banner with a newer action does nothing.
     */
    public static BannerAction getByValue(int value) {
        for (BannerAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return None;
    }

    public int getValue() {
        return value;
    }
}

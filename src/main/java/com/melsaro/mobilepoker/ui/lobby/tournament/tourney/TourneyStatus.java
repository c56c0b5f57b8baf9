package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

/**
 * The lobby status of a tournament, as the server sends it in Status2.
 */
public enum TourneyStatus {
    ANNOUNCED(0),
    REGISTRATION_OPEN(1),
    RUNNING_WITH_LATE_REGISTRATION(2),
    RUNNING_REGISTRATION_CLOSED(3),
    COMPLETED(4),
    CANCELED(5),
    /**
     * Not listed in the lobby.
     */
    HIDDEN(6);

    private final int value;

    TourneyStatus(int value) {
        this.value = value;
    }

    /**
     * Returns null for a value with no status.
     */
    public static TourneyStatus getByValue(int value) {
        for (TourneyStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}

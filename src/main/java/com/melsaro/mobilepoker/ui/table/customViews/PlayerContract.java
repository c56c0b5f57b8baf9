/*
 * Holds the layout view ids of one table seat, plus a static list of ten such entries in seat
 * order. Index i of playersList holds the ids for seat i + 1, so callers can find a seat's player,
 * chips, emoticon, hand-strength and chips72 views by position.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import com.melsaro.mobilepoker.R;

import java.util.ArrayList;

public class PlayerContract {

    public final int playerViewId;
    public final int chipsViewId;
    public final int emoticonLayoutId;
    public final int chips72Id;
    public final int handStrengthId;

    /**
     * Shared static list, filled once by the static initializer; it is public and mutable, so an
     * add or remove by any caller changes it for all.
     */
    public static ArrayList<PlayerContract> playersList = new ArrayList<>();

    static {
        // The first seat has 0 where every other seat has a hand-strength view id.
        playersList.add(
                new PlayerContract(R.id.tablePlayerView1, R.id.tableChipsView1, R.id.emoticonLayoutPlayer1,
                        0, R.id.player72Chips1));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView2, R.id.tableChipsView2, R.id.emoticonLayoutPlayer2,
                        R.id.playerHandStrength2, R.id.player72Chips2));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView3, R.id.tableChipsView3, R.id.emoticonLayoutPlayer3,
                        R.id.playerHandStrength3, R.id.player72Chips3));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView4, R.id.tableChipsView4, R.id.emoticonLayoutPlayer4,
                        R.id.playerHandStrength4, R.id.player72Chips4));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView5, R.id.tableChipsView5, R.id.emoticonLayoutPlayer5,
                        R.id.playerHandStrength5, R.id.player72Chips5));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView6, R.id.tableChipsView6, R.id.emoticonLayoutPlayer6,
                        R.id.playerHandStrength6, R.id.player72Chips6));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView7, R.id.tableChipsView7, R.id.emoticonLayoutPlayer7,
                        R.id.playerHandStrength7, R.id.player72Chips7));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView8, R.id.tableChipsView8, R.id.emoticonLayoutPlayer8,
                        R.id.playerHandStrength8, R.id.player72Chips8));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView9, R.id.tableChipsView9, R.id.emoticonLayoutPlayer9,
                        R.id.playerHandStrength9, R.id.player72Chips9));
        playersList.add(
                new PlayerContract(R.id.tablePlayerView10, R.id.tableChipsView10, R.id.emoticonLayoutPlayer10,
                        R.id.playerHandStrength10, R.id.player72Chips10));
    }

    /**
     * The argument order differs from the field order: hand strength comes fourth and chips72
     * fifth, as in the calls above.
     */
    public PlayerContract(int playerViewId, int chipsViewId, int emoticonLayoutId, int handStrengthId, int chips72Id) {
        this.playerViewId = playerViewId;
        this.chipsViewId = chipsViewId;
        this.emoticonLayoutId = emoticonLayoutId;
        this.handStrengthId = handStrengthId;
        this.chips72Id = chips72Id;
    }

}

package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Maps table seats to the ten seat views of the table layout. The views go clockwise around the
 * table from view 0, the seat at the bottom centre. A table with fewer seats uses the views
 * spread most evenly around it, and the seats are turned so the user's own seat is view 0.
 */
class ChairsController {

    static final int CHAIR_COUNT = 10;

    private ChairsController() {
    }

    /**
     * @param position        the seat at the table, from 0
     * @param tableId         the table; a hand replay shows the seats unturned
     * @param maxSeatsPerTable the number of seats at the table, at most ten
     * @param rank            the user's own seat, 0 when watching
     * @return the index of the seat view. Example: six seats, own seat 2, seat 3 gives view 2.
     */
    static int getChair(int position, int tableId, int maxSeatsPerTable, int rank) {
        int seats = Math.max(1, Math.min(maxSeatsPerTable, CHAIR_COUNT));
        int rotation = tableId == TableData.HAND_REPLAY_TABLE_ID ? 0 : rank;
        int turned = ((position - rotation) % seats + seats) % seats;
        return Math.round(turned * (float) CHAIR_COUNT / seats) % CHAIR_COUNT;
    }
}

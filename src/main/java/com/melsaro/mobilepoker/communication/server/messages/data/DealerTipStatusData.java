package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The dealer currently shown at a table that takes tips, code 62 DEALER_TIP_STATUS.
 */
public class DealerTipStatusData implements Serializable {

    private int idTable;
    private String imageUrl;

    /**
     * Reads IdTable and Text (the URL of the dealer image).
     */
    public static DealerTipStatusData getInstance(ServerMessageData data) {
        DealerTipStatusData result = new DealerTipStatusData();
        result.idTable = data.getIdTable();
        result.imageUrl = data.getText();
        return result;
    }

    public int getIdTable() {
        return idTable;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

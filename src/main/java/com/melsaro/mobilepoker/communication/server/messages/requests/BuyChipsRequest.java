/*
 * Builds BUY_CHIPS messages through four factories that share one private constructor. A
 * ring-table buy sets only the table id and amount. The three tournament factories set the
 * tournament id and a RebuyType and leave the amount null. The optional fields are boxed and
 * marked NON_NULL, so each message omits the keys its factory left null.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Buys chips: an amount at a ring table, or a tournament rebuy, double rebuy or add-on refusal.
 */
public class BuyChipsRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdTournament")
    private final Integer tournamentId;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Amount")
    private final Long amount;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Rebuy")
    private final RebuyType rebuyType;

    private BuyChipsRequest(int tableId, Integer tournamentId, Long amount, RebuyType rebuyType) {
        super(RequestType.BUY_CHIPS.getValue());
        this.tableId = tableId;
        this.tournamentId = tournamentId;
        this.amount = amount;
        this.rebuyType = rebuyType;
    }

    /**
     * The amount is in the currency's smallest unit.
     */
    public static MessageRequest create(int tableId, long amount) {
        // The long is boxed to Long here, and the tournament id and rebuy type stay null, so of
        // this class's keys only IdTable and Amount are written.
        return new BuyChipsRequest(tableId, null, amount, null);
    }

    public static MessageRequest rebuy(int tournamentId, int tableId) {
        // Parameters come tournament first and table second, while the constructor takes the table
        // first; both are ints, so swapping them at a call site still compiles.
        return new BuyChipsRequest(tableId, tournamentId, null, RebuyType.REBUY);
    }

    public static MessageRequest doubleRebuy(int tournamentId, int tableId) {
        return new BuyChipsRequest(tableId, tournamentId, null, RebuyType.DOUBLE_REBUY);
    }

    public static MessageRequest rejectRebuy(int tournamentId, int tableId) {
        // Refusing still sends a message, with Rebuy written as 0.
        return new BuyChipsRequest(tableId, tournamentId, null, RebuyType.REJECT);
    }

    /**
     * Written as its number: 1 rebuy, 2 double rebuy, 0 for a refused offer.
     */
    public enum RebuyType {
        REJECT(0),
        REBUY(1),
        DOUBLE_REBUY(2);

        private final int value;

        RebuyType(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }
    }
}

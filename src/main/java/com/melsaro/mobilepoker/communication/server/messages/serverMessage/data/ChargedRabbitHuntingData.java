package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A rabbit hunt was paid for (CHARGED_RABBIT_HUNTING). Value is the amount charged, Value2 the
 * ChargeType value and IdCurrency the currency whose balance paid.
 */
public class ChargedRabbitHuntingData extends BaseObject implements Serializable {

    /**
     * What the hunt was paid with. Both BigBlind and Currency are taken from the cash balance;
     * BigBlind only means the price was set in big blinds.
     */
    public enum ChargeType {
        Currency(0),
        BigBlind(1),
        Emotikens(2);

        private final int value;

        ChargeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for a value no constant has.
         */
        public static ChargeType getByValue(int value) {
            for (ChargeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    private long amount;
    private ChargeType chargeType;
    private int currencyId;

    public static ChargedRabbitHuntingData getInstance(ServerMessageData data) {
        ChargedRabbitHuntingData result = new ChargedRabbitHuntingData();
        result.amount = data.getValue();
        result.chargeType = ChargeType.getByValue((int) data.getValue2());
        result.currencyId = data.getIdCurrency();
        return result;
    }

    public long getAmount() {
        return amount;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}

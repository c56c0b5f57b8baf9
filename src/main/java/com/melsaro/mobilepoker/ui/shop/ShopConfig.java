package com.melsaro.mobilepoker.ui.shop;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonRedirectButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the shop offers ("ShopConfig" of the server settings): which of its screens are listed and
 * how the virtual currency is pictured. Keys the server leaves out keep the defaults below. The
 * redirect buttons of the virtual currency screen come from the skin settings and are attached
 * with them.
 */
public class ShopConfig implements Serializable {

    @JsonProperty("EmotikenCurrencyType")
    private EmotikenCurrencyType emotikenCurrencyType = EmotikenCurrencyType.COINS;

    @JsonProperty("ShowBuyVirtualCurrency")
    private boolean showBuyVirtualCurrency = true;

    @JsonProperty("ShowBuyTickets")
    private boolean showBuyTickets = true;

    @JsonProperty("ShowBuyRingChips")
    private boolean showBuyRingChips = true;

    @JsonProperty("ShowBuyEmoticons")
    private boolean showBuyEmoticons = true;

    @JsonProperty("ShowBuyChatBubbles")
    private boolean showBuyChatBubbles = true;

    @JsonIgnore
    private List<EmoticonRedirectButton> emoticonRedirectButtons = new ArrayList<>();

    public EmotikenCurrencyType getEmotikenCurrencyType() {
        return emotikenCurrencyType;
    }

    public boolean isShowBuyVirtualCurrency() {
        return showBuyVirtualCurrency;
    }

    public boolean isShowBuyTickets() {
        return showBuyTickets;
    }

    public boolean isShowBuyRingChips() {
        return showBuyRingChips;
    }

    public boolean isShowBuyEmoticons() {
        return showBuyEmoticons;
    }

    public boolean isShowBuyChatBubbles() {
        return showBuyChatBubbles;
    }

    /**
     * Never null; empty until the skin settings are attached.
     */
    public List<EmoticonRedirectButton> getEmoticonRedirectButtons() {
        return emoticonRedirectButtons;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setEmoticonRedirectButtons(List<EmoticonRedirectButton> emoticonRedirectButtons) {
        this.emoticonRedirectButtons = emoticonRedirectButtons != null ? emoticonRedirectButtons : new ArrayList<>();
    }
}

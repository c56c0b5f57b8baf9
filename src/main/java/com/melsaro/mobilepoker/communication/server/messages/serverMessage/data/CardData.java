package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * One card: its number (2 to 14, ace high) and suit (0 to 3), and whether it is face down to the
 * user, dealt face up (stud) or revealed by a rabbit hunt. The other flags are the client's own
 * drawing state.
 */
public class CardData extends BaseObject implements Serializable {
    @JsonProperty("Number")
    private int number;
    @JsonProperty("Suit")
    private int suit;
    @JsonProperty("Hidden")
    private boolean hidden;
    @JsonProperty("Public")
    private boolean isPublic;
    @JsonProperty("RabbitHunting")
    private boolean rabbitHunting;

    @JsonIgnore
    private boolean faded;
    @JsonIgnore
    private boolean alreadyAnimated;
    @JsonIgnore
    private boolean newCard;
    @JsonIgnore
    private boolean selectedForDiscard;

    public CardData() {
    }

    public CardData(int number, int suit) {
        this.number = number;
        this.suit = suit;
    }

    public int getNumber() {
        return number;
    }

    public int getSuit() {
        return suit;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    @JsonIgnore
    public boolean isFaded() {
        return faded;
    }

    @JsonIgnore
    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    @JsonIgnore
    public boolean isAlreadyAnimated() {
        return alreadyAnimated;
    }

    @JsonIgnore
    public void setAlreadyAnimated(boolean alreadyAnimated) {
        this.alreadyAnimated = alreadyAnimated;
    }

    @JsonIgnore
    public boolean isNewCard() {
        return newCard;
    }

    @JsonIgnore
    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }

    @JsonIgnore
    public boolean isSelectedForDiscard() {
        return selectedForDiscard;
    }

    @JsonIgnore
    public void setSelectedForDiscard(boolean selectedForDiscard) {
        this.selectedForDiscard = selectedForDiscard;
    }

    /**
     * Two cards are equal when number and suit match, so lists of the same cards compare equal
     * whatever their drawing state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardData cardData = (CardData) o;
        return number == cardData.number && suit == cardData.suit;
    }

    @Override
    public int hashCode() {
        return 31 * number + suit;
    }
}

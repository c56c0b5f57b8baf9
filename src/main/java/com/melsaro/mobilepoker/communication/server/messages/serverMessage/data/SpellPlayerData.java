package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * A player named in a spell's outcome: whether the spell hit them, whether they took part in it
 * (sudden death picks among the short stacks) and whether an immunity protected them.
 */
public class SpellPlayerData extends BaseObject implements Serializable {
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Avatar")
    private String avatar;
    @JsonProperty("Chips")
    private long chips;
    @JsonProperty("Affected")
    private boolean affected;
    @JsonProperty("InvolvedInSpellExecution")
    private boolean involvedInSpellExecution;
    @JsonProperty("UsedImmunity")
    private boolean usedImmunity;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getChips() {
        return chips;
    }

    public boolean isAffected() {
        return affected;
    }

    public boolean isInvolvedInSpellExecution() {
        return involvedInSpellExecution;
    }

    public boolean hasUsedImmunity() {
        return usedImmunity;
    }
}

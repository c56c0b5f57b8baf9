package com.melsaro.mobilepoker.ui.dialogs.lobby_ring.ring_table;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One seated player: the name and the chips on the table, formatted in the table's currency. The
 * id is the player id.
 */
public class PersonOnTableUIData extends RecyclerData {

    private final String name;
    private final String userFriendlyMoney;

    private PersonOnTableUIData(PlayerData playerData, CurrencyData currencyData) {
        super(playerData.getId());
        this.name = playerData.getName();
        this.userFriendlyMoney = currencyData.getUserFriendlyValue(playerData.getMoney());
    }

    /**
     * One entry per seat in seat order. An empty seat (a null player) stays null, so the list
     * keeps the seat numbers.
     */
    public static List<PersonOnTableUIData> create(List<PlayerData> players, CurrencyData currencyData) {
        List<PersonOnTableUIData> people = new ArrayList<>();
        for (PlayerData player : players) {
            people.add(player == null ? null : new PersonOnTableUIData(player, currencyData));
        }
        return people;
    }

    public String getName() {
        return name;
    }

    public String getUserFriendlyMoney() {
        return userFriendlyMoney;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonOnTableUIData that = (PersonOnTableUIData) o;
        return getId() == that.getId() &&
                Objects.equals(name, that.name) &&
                Objects.equals(userFriendlyMoney, that.userFriendlyMoney);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), name, userFriendlyMoney);
    }
}

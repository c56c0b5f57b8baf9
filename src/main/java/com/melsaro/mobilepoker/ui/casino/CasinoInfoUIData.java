package com.melsaro.mobilepoker.ui.casino;

import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A tile of the casino list: the casino's name, its logo and the parameters its page is opened
 * with. Casinos are told apart by name, so the row id is the list position.
 */
public class CasinoInfoUIData extends RecyclerData {

    private final String name;
    private final String logo;
    private final CasinoInfoData.CasinoInfoParametersData casinoInfoParametersData;

    private CasinoInfoUIData(long id, CasinoInfoData casinoInfoData) {
        super(id);
        name = casinoInfoData.getName();
        logo = casinoInfoData.getLogo();
        casinoInfoParametersData = casinoInfoData.getCasinoInfoParametersData();
    }

    /**
     * One tile per casino, in the given order; a null list gives an empty one.
     */
    public static List<CasinoInfoUIData> create(List<CasinoInfoData> casinos) {
        List<CasinoInfoUIData> result = new ArrayList<>();
        if (casinos != null) {
            for (int i = 0; i < casinos.size(); i++) {
                result.add(new CasinoInfoUIData(i, casinos.get(i)));
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public CasinoInfoData.CasinoInfoParametersData getCasinoInfoParametersData() {
        return casinoInfoParametersData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CasinoInfoUIData that = (CasinoInfoUIData) o;
        return getId() == that.getId()
                && Objects.equals(name, that.name)
                && Objects.equals(logo, that.logo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), name, logo);
    }
}

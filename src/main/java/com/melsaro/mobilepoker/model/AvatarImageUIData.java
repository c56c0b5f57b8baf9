/*
 * Builds the list of avatar image file names shown as recycler items, where each item is
 * identified only by its file name.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AvatarImageUIData extends RecyclerData {

    private String name;

    /**
     * Every instance passes 0 as the base id, so items can't be told apart by that id; equals and
     * hashCode use the name instead.
     */
    private AvatarImageUIData(String name) {
        super(0L);
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvatarImageUIData that = (AvatarImageUIData) o;

        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    public static List<AvatarImageUIData> getData(int count) {
        List<AvatarImageUIData> imageUIData = new ArrayList<>();

        // Locale.US symbols keep the digits ASCII whatever the device locale. The pattern pads to
        // at least four digits, so 7 becomes "0007" while 12345 stays "12345".
        DecimalFormat df = new DecimalFormat("0000", DecimalFormatSymbols.getInstance(Locale.US));

        // Counts from 1 through count inclusive, so a count of zero or less gives an empty list.
        for(int i = 1; i <= count; ++i) {

            imageUIData.add(new AvatarImageUIData("1am1-" + df.format(i) + ".png"));
        }
        return imageUIData;

    }

    public String getName() {
        return name;
    }
}

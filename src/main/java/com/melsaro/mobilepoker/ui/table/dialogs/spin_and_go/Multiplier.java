package com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go;

import androidx.annotation.DrawableRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A prize multiplier of a Spin & Go, shown as "x5". Each instance is its own row of the spinner,
 * so equal multipliers can follow each other.
 */
public class Multiplier extends RecyclerData {

    /**
     * How often the possible multipliers pass by before the spin stops.
     */
    private static final int SPIN_ROUNDS = 4;
    private static final int HIGH_MULTIPLIER = 10;
    private static final int TOP_MULTIPLIER = 100;
    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final int value;

    public Multiplier(int value) {
        super(NEXT_ID.getAndIncrement());
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The rows the spinner passes: the possible multipliers several times in random order. The
     * list can be added to.
     */
    public static List<Multiplier> getListOfMultipliers(List<Integer> possibleMultipliers) {
        List<Multiplier> result = new ArrayList<>();
        if (possibleMultipliers == null) {
            return result;
        }
        for (int round = 0; round < SPIN_ROUNDS; round++) {
            List<Integer> shuffled = new ArrayList<>(possibleMultipliers);
            Collections.shuffle(shuffled);
            for (int value : shuffled) {
                result.add(new Multiplier(value));
            }
        }
        return result;
    }

    /**
     * Bigger multipliers get brighter backgrounds.
     */
    @DrawableRes
    public int getBackgroundResId() {
        if (value >= TOP_MULTIPLIER) {
            return R.drawable.multiplier_background_top;
        } else if (value >= HIGH_MULTIPLIER) {
            return R.drawable.multiplier_background_high;
        }
        return R.drawable.multiplier_background_low;
    }

    @Override
    public String toString() {
        return "x" + value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Multiplier that = (Multiplier) o;
        return getId() == that.getId() && value == that.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), value);
    }
}

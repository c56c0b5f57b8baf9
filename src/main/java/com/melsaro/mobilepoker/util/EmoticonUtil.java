package com.melsaro.mobilepoker.util;

import androidx.annotation.DrawableRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;

/**
 * Pictures of the shop's virtual currency.
 */
public class EmoticonUtil {

    private static final int SMALL_PACKAGE_MAX = 100;
    private static final int MEDIUM_PACKAGE_MAX = 1000;

    /**
     * A pile of coins or diamonds, as the shop is configured, that grows with the amount: up to
     * 100, up to 1000, and more.
     */
    @DrawableRes
    public static int getDrawableForAmount(long amount, EmotikenCurrencyType currencyType) {
        boolean diamonds = currencyType == EmotikenCurrencyType.DIAMONDS;
        if (amount <= SMALL_PACKAGE_MAX) {
            return diamonds ? R.drawable.emotiken_diamonds_1 : R.drawable.emotiken_coins_1;
        }
        if (amount <= MEDIUM_PACKAGE_MAX) {
            return diamonds ? R.drawable.emotiken_diamonds_2 : R.drawable.emotiken_coins_2;
        }
        return diamonds ? R.drawable.emotiken_diamonds_3 : R.drawable.emotiken_coins_3;
    }
}

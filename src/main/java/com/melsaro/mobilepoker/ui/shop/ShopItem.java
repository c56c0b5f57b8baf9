package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.Objects;

/**
 * A tile of the shop menu: its title, its icon and the screen it opens. The icon resource is the
 * row id, since every tile has its own icon.
 */
public class ShopItem extends RecyclerData {

    private final String name;
    @DrawableRes
    private final int icon;
    private final Class<?> destination;

    public ShopItem(String name, @DrawableRes int icon, Class<?> destination) {
        super(icon);
        this.name = name;
        this.icon = icon;
        this.destination = destination;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, icon);
    }

    public Class<?> getDestination() {
        return destination;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopItem shopItem = (ShopItem) o;
        return icon == shopItem.icon
                && Objects.equals(name, shopItem.name)
                && Objects.equals(destination, shopItem.destination);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, icon, destination);
    }
}

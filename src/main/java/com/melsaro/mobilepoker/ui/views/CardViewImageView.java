package com.melsaro.mobilepoker.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * Image view of a single card. Cards are set by drawable name, so the installed theme can supply
 * its own card art; names without theme art fall back to the bundled drawables.
 */
public class CardViewImageView extends AppCompatImageView {

    public CardViewImageView(Context context) {
        super(context);
    }

    public CardViewImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The view's context must be a screen whose resources are a ThemeManager.
     */
    public void setImage(String drawableName) {
        setImageDrawable(((ThemeManager) getResources()).getDrawable(drawableName));
    }

    public void setImage(@DrawableRes int drawableResId) {
        setImageDrawable(getResources().getDrawable(drawableResId, getContext().getTheme()));
    }
}

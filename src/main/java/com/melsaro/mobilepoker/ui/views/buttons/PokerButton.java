/*
 * A button that reads its type, outline mode, minimum width and corner style from XML attributes,
 * then builds its background and text colours from the colour sets the ThemeManager supplies for
 * that type. Backgrounds are StateListDrawables keyed on focused, pressed, disabled and default
 * states. In filled mode with a positive stroke duration, the default and pressed states become
 * layered drawables: a white rim shrinks over the duration while the default face blinks dark.
 * startProgressAnimation and stopProgressAnimation rebuild the background with or without that
 * timer and toggle clickability. setBackground puts a theme drawable in place for table buttons or
 * when overriding is requested.
 */
package com.melsaro.mobilepoker.ui.views.buttons;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColor;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.theme.ThemeManager;

/**
 * Custom button element
 */
public class PokerButton extends AppCompatButton {

    /**
     * Full 8-bit channel value, used both as an opaque channel and to scale 0..1 fractions into
     * 0..255 alpha.
     */
    private static final int MAX_COLOR_VALUE = 0xff;
    private static final float STROKE_ANIMATION_MAX_ALPHA = 0.8f;
    private static final float STROKE_ANIMATION_MIN_ALPHA = 0.2f;

    private static final int CLIP_DRAWABLE_MAX_LEVEL = 10000;
    private static final long BLACK_OVERLAY_ANIMATION_DURATION = 1000;

    /**
     * Precomputed alphas for the progress rim: 255 * 0.8 rounds to 204 and 255 * 0.2 rounds to 51.
     */
    private final int maxStrokeAnimationAlpha = Math.round(MAX_COLOR_VALUE * STROKE_ANIMATION_MAX_ALPHA);
    private final int minStrokeAnimationAlpha = Math.round(MAX_COLOR_VALUE * STROKE_ANIMATION_MIN_ALPHA);

    /**
     * Keyframes for one blink cycle: the black overlay fades in to 0.4 (alpha 102) and back out to
     * zero.
     */
    private final float[] alphaForBlackOverlay = {0.0f, 0.4f, 0.0f};

    /**
     * Relies on the context's resources being a ThemeManager; any other Resources type makes this
     * cast throw during construction.
     */
    protected final ThemeManager themeManager = (ThemeManager) getResources();

    /**
     * Not final because changePokerButtonType replaces it and rebuilds the look.
     */
    private PokerButtonType buttonType;

    private final boolean shouldOverrideWithTheme;

    private final boolean isOnlyOutline;

    private final int minWidth;

    protected float radius;

    /**
     * Zero means no timer; createAnimatedButton only builds the layered progress drawable when
     * this is positive.
     */
    private long strokeAnimationDuration = 0;

    /**
     * Also written as a side effect inside getButtonCornersStyle.
     */
    private boolean useFullyRoundedCorners;

    public PokerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        buttonType = getButtonType(attrs);
        shouldOverrideWithTheme = shouldOverrideWithTheme(attrs);
        isOnlyOutline = isOnlyOutline(attrs);
        minWidth = getButtonMinimumWidth(attrs);
        useFullyRoundedCorners = getButtonCornersStyle(attrs);
        init();
    }

    public PokerButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        buttonType = getButtonType(attrs);
        shouldOverrideWithTheme = shouldOverrideWithTheme(attrs);
        isOnlyOutline = isOnlyOutline(attrs);
        minWidth = getButtonMinimumWidth(attrs);
        useFullyRoundedCorners = getButtonCornersStyle(attrs);
        init();
    }

    /**
     * A null style attribute falls back to the platform button style, and a null type is read from
     * the XML attributes instead.
     */
    public PokerButton(Context context,
                       @Nullable AttributeSet attrs,
                       @Nullable Integer defaultStyleAttr,
                       boolean shouldOverrideWithTheme,
                       @Nullable PokerButtonType pokerButtonType) {

        super(context,
                attrs,
                defaultStyleAttr == null ? android.R.attr.buttonStyle : defaultStyleAttr);

        // Unlike the XML constructors, the override flag comes from the caller here rather than
        // from the attributes.
        this.shouldOverrideWithTheme = shouldOverrideWithTheme;
        this.buttonType = pokerButtonType == null ? getButtonType(attrs) : pokerButtonType;
        this.isOnlyOutline = isOnlyOutline(attrs);
        this.minWidth = getButtonMinimumWidth(attrs);
        useFullyRoundedCorners = getButtonCornersStyle(attrs);
        init();
    }

    /**
     * Each attribute reader obtains the PokerButton styleable, reads one value with a default, and
     * recycles the array before returning.
     */
    private boolean shouldOverrideWithTheme(@Nullable AttributeSet attrs) {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PokerButton);

        final boolean overrideWithTheme = styledAttributes.getBoolean(R.styleable.PokerButton_pokerOverrideWithTheme, false);

        styledAttributes.recycle();
        return overrideWithTheme;
    }

    private boolean isOnlyOutline(@Nullable AttributeSet attrs) {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PokerButton);

        final boolean buttonOutline = styledAttributes.getBoolean(R.styleable.PokerButton_pokerOnlyOutline, false);

        styledAttributes.recycle();
        return buttonOutline;
    }

    private int getButtonMinimumWidth(@Nullable AttributeSet attrs) {
        final float defaultWidth =
                themeManager.getDimensionPixelSize(R.dimen.poker_button_width);

        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PokerButton);

        // getDimension yields a float, so the cast truncates; the dimen resource supplies the
        // value when the attribute is absent.
        final int buttonWidth = (int) styledAttributes.getDimension(R.styleable.PokerButton_pokerButtonMinWidth, defaultWidth);

        styledAttributes.recycle();
        return buttonWidth;
    }

    private PokerButtonType getButtonType(@Nullable AttributeSet attrs) {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PokerButton);

        // A missing attribute yields 0, which is still passed to fromAttr for mapping.
        final int buttonStyleId = styledAttributes.getInt(R.styleable.PokerButton_pokerButtonType, 0);

        styledAttributes.recycle();
        return PokerButtonType.fromAttr(buttonStyleId);
    }

    private boolean getButtonCornersStyle(@Nullable AttributeSet attrs) {
        final TypedArray styledAttributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.PokerButton);

        // Writes the field as well as returning it, so the constructor's own assignment stores the
        // same value.
        useFullyRoundedCorners = styledAttributes.getBoolean(R.styleable.PokerButton_pokerRoundedCorners, false);

        styledAttributes.recycle();
        return useFullyRoundedCorners;
    }

    /**
     * True for the seven table positions, four on the left and three on the right; these always
     * try the theme drawable in setBackground.
     */
    private boolean isTableButton() {
        return
                buttonType == PokerButtonType.TABLE_BUTTON_LEFT_1 ||
                        buttonType == PokerButtonType.TABLE_BUTTON_LEFT_2 ||
                        buttonType == PokerButtonType.TABLE_BUTTON_LEFT_3 ||
                        buttonType == PokerButtonType.TABLE_BUTTON_LEFT_4 ||

                        buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_1 ||
                        buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_2 ||
                        buttonType == PokerButtonType.TABLE_BUTTON_RIGHT_3;
    }

    /**
     * Sets radius, gravity, width and colours; it is rerun whenever the button type changes.
     */
    private void init() {

        // Layout previews skip styling because the theme lookups below need the runtime
        // ThemeManager.
        if (isInEditMode()) {
            return;
        }

        // Fully rounded buttons use a fixed 100 px radius instead of the themed dimension.
        radius = useFullyRoundedCorners ? 100 :
                themeManager.getDimensionPixelSize(R.dimen.poker_button_radius);

        setGravity(Gravity.CENTER);
        setMinimumWidth(minWidth);

        ButtonColorsVariants buttonColorsVariants =
                themeManager.getProvidedColorsForButton(buttonType);

        // When the theme provides no colours for this type, the background and text colour keep
        // whatever was set before.
        if (buttonColorsVariants != null) {
            setBackground(makeButtonDrawable(buttonColorsVariants, null));
            setTextColor(makeTextColor(buttonColorsVariants));
        }
    }

    public void changePokerButtonType(PokerButtonType pokerButtonType) {
        buttonType = pokerButtonType;
        init();
    }

    /**
     * Resetting the duration first makes makeButtonDrawable fall back to plain gradients, then
     * clicks are accepted again.
     */
    public void stopProgressAnimation() {
        strokeAnimationDuration = 0;
        setBackground(makeButtonDrawable(themeManager.getProvidedColorsForButton(buttonType), null));
        setClickable(true);
    }

    /**
     * The duration must be stored before the drawable is rebuilt, since createAnimatedButton reads
     * it to decide whether to build the timer; the button is not clickable while it runs.
     */
    public void startProgressAnimation(
            final long strokeAnimationDuration,
            final AnimationFinishedCallback callback) {

        this.strokeAnimationDuration = strokeAnimationDuration;
        setBackground(makeButtonDrawable(
                themeManager.getProvidedColorsForButton(buttonType), callback));
        setClickable(false);
    }

    /**
     * These background setters are final so subclasses cannot override them; they pass straight to
     * the platform view.
     */
    @Override
    public final void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    @Override
    public final void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public final void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackground(Drawable drawable) {

        // Also reached from the super constructor, before the button type is set.
        if (buttonType == null) {
            return;
        }

        // A theme drawable named by the type's realButtonName wins when it exists; otherwise the
        // drawable built here is used.
        if (shouldOverrideWithTheme || isTableButton()) {

            Drawable themeDrawable = themeManager.getThemeDrawable(buttonType.realButtonName);

            if (themeDrawable != null) {
                super.setBackground(themeDrawable);
            } else {
                super.setBackground(drawable);
            }
        } else {
            super.setBackground(drawable);
        }
    }

    /**
     * Installs a single gradient with no state list, so pressed or disabled states no longer
     * change the background, while the enabled flag itself is left untouched.
     */
    public void setEnabledButClickable(final boolean isEnabled) {
        ButtonColorsVariants buttonColorsVariants =
                themeManager.getProvidedColorsForButton(buttonType);

        if (buttonColorsVariants != null) {
            setBackground(isEnabled ?
                    createButton(buttonColorsVariants.defaultButtonColor) :
                    createButton(buttonColorsVariants.disabledButtonColor)
            );
        }
    }

    /**
     * ColorStateList picks the first row that matches, so a focused button shows the default text
     * colour even while pressed; the empty set last matches every remaining state.
     */
    private ColorStateList makeTextColor(ButtonColorsVariants buttonColorsVariants) {

        int[][] colorsStatesList = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        int[] colors = new int[]{
                buttonColorsVariants.defaultButtonColor.getColorText(),
                buttonColorsVariants.pressedButtonColor.getColorText(),
                buttonColorsVariants.disabledButtonColor.getColorText(),
                buttonColorsVariants.defaultButtonColor.getColorText()
        };

        return new ColorStateList(colorsStatesList, colors);
    }

    private StateListDrawable makeButtonDrawable(
            ButtonColorsVariants buttonColorsVariants,
            AnimationFinishedCallback callback) {

        Drawable defaultButton;
        Drawable pressedButton;
        Drawable disabledButton;

        // Outline mode never gets the progress timer, since it uses createOutlineButton for every
        // state.
        if (isOnlyOutline) {
            defaultButton = createOutlineButton(buttonColorsVariants.defaultButtonColor);
            pressedButton = createOutlineButton(buttonColorsVariants.pressedButtonColor);
            disabledButton = createOutlineButton(buttonColorsVariants.disabledButtonColor);
        } else {
            // Both default and pressed faces get their own progress animator with the same
            // callback, but only the default face blinks; disabled stays a plain gradient.
            defaultButton = createAnimatedButton(buttonColorsVariants.defaultButtonColor, true, callback);
            pressedButton = createAnimatedButton(buttonColorsVariants.pressedButtonColor, false, callback);
            disabledButton = createButton(buttonColorsVariants.disabledButtonColor);
        }

        // Button state list drawable
        StateListDrawable sld = new StateListDrawable();
        // State order matters as in makeTextColor: focused is checked before pressed, and the
        // empty set is the catch-all.
        sld.addState(new int[]{android.R.attr.state_focused}, defaultButton);
        sld.addState(new int[]{android.R.attr.state_pressed}, pressedButton);

        sld.addState(new int[]{-android.R.attr.state_enabled}, disabledButton);
        sld.addState(new int[]{}, defaultButton);

        return sld;
    }

    protected Drawable createOutlineButton(ButtonColor buttonColor) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        // Stroke width in pixels is 10 for fully rounded buttons and 4 otherwise, drawn in the
        // colour's start value over a transparent fill.
        gradient.setStroke(useFullyRoundedCorners ? 10 : 4, buttonColor.getColorStart());
        gradient.setColor(Color.TRANSPARENT);
        gradient.setCornerRadius(radius);
        return gradient;
    }

    protected Drawable createButton(ButtonColor buttonColor) {
        // Plain filled face: gradient runs from start colour at the bottom to end colour at the
        // top.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{buttonColor.getColorStart(), buttonColor.getColorEnd()});
        gradient.setCornerRadius(radius);
        return gradient;
    }

    protected Drawable createAnimatedButton(
            ButtonColor buttonWithoutBorderColor,
            boolean withAnimation,
            AnimationFinishedCallback callback) {

        // Without a positive duration this is just the plain gradient from createButton.
        if (strokeAnimationDuration > 0) {

            // The timed face runs its gradient left to right, unlike the bottom-to-top plain face.
            GradientDrawable buttonDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            buttonWithoutBorderColor.getColorStart(),
                            buttonWithoutBorderColor.getColorEnd()
                    }
            );
            buttonDrawable.setCornerRadius(radius);


            ClipDrawable progressDrawable = createProgressDrawable();

            // The progress layer is drawn first, full size; the face sits on top inset 4 px on
            // every side, so only a 4 px rim of the white progress layer stays visible.
            LayerDrawable layerDrawable =
                    new LayerDrawable(new Drawable[]{progressDrawable, buttonDrawable});

            // Ids match the layer indices, so getId(0) and getId(1) in the listeners address the
            // progress and face layers.
            layerDrawable.setId(0, 0);
            layerDrawable.setId(1, 1);

            layerDrawable.setLayerInset(1, 4, 4, 4, 4);
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);


            // The progress animator starts first so the blink listener can poll isRunning on it.
            final ValueAnimator progressAnimator =
                    startProgressAnimationInternal(progressDrawable, layerDrawable, callback);

            if (withAnimation) {
                startButtonBlinking(buttonDrawable, layerDrawable, progressAnimator);
            }

            return layerDrawable;
        } else {
            return createButton(buttonWithoutBorderColor);
        }
    }

    private void startButtonBlinking(
            final Drawable buttonDrawable,
            final LayerDrawable layerDrawable,
            final ValueAnimator progressAnimator) {

        final ValueAnimator buttonBlinkAnimation = ValueAnimator.ofFloat(alphaForBlackOverlay);
        buttonBlinkAnimation.setEvaluator(new FloatEvaluator());
        // Each frame tints the face with translucent black using SRC_ATOP, which darkens only its
        // drawn pixels; at 0.4 the overlay is black with alpha 102.
        buttonBlinkAnimation.addUpdateListener(animation -> {

            final float progress = (float) animation.getAnimatedValue();
            final int colorProgress = Math.round(progress * MAX_COLOR_VALUE);

            final int color = Color.argb(colorProgress, 0, 0, 0);
            buttonDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            layerDrawable.setDrawableByLayerId(layerDrawable.getId(1), buttonDrawable);

            // Once the progress animator has stopped, dropping the repeat count lets the current
            // blink cycle finish and then end.
            if (!progressAnimator.isRunning()) {
                buttonBlinkAnimation.setRepeatCount(0);
            }
        });

        buttonBlinkAnimation.setDuration(BLACK_OVERLAY_ANIMATION_DURATION);
        buttonBlinkAnimation.setRepeatCount(ValueAnimator.INFINITE);
        buttonBlinkAnimation.start();
    }

    private ValueAnimator startProgressAnimationInternal(
            final ClipDrawable progressDrawable,
            final LayerDrawable layerDrawable,
            final AnimationFinishedCallback callback) {

        // Animates 0 to 10000, the ClipDrawable level range; the level is set to 10000 minus the
        // progress, so the rim starts full and shrinks. At 5000 only the start half of the rim
        // shows.
        final ValueAnimator strokeAnimation = ValueAnimator.ofInt(0, CLIP_DRAWABLE_MAX_LEVEL);
        strokeAnimation.setEvaluator(new IntEvaluator());
        strokeAnimation.addUpdateListener(animation -> {

            final int progress = (int) animation.getAnimatedValue();

            progressDrawable.setLevel(CLIP_DRAWABLE_MAX_LEVEL - progress);
            layerDrawable.setDrawableByLayerId(layerDrawable.getId(0), progressDrawable);

            // Fires when the final value 10000 arrives, which is the frame where the rim has fully
            // disappeared.
            if (progress == CLIP_DRAWABLE_MAX_LEVEL && callback != null) {
                callback.onAnimationFinished();
            }
        });

        // Uses the duration stored by startProgressAnimation, and runs once.
        strokeAnimation.setDuration(strokeAnimationDuration);
        strokeAnimation.setRepeatCount(0);
        strokeAnimation.start();

        return strokeAnimation;
    }

    private ClipDrawable createProgressDrawable() {

        // The rim fades from white at alpha 204 on the start side to alpha 51 on the end side.
        final int colorWhiteWithMaxAlpha = Color.argb(maxStrokeAnimationAlpha, MAX_COLOR_VALUE, MAX_COLOR_VALUE, MAX_COLOR_VALUE);
        final int colorWhiteWithMinAlpha = Color.argb(minStrokeAnimationAlpha, MAX_COLOR_VALUE, MAX_COLOR_VALUE, MAX_COLOR_VALUE);

        // Progress drawable
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{colorWhiteWithMaxAlpha, colorWhiteWithMinAlpha}
        );
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setCornerRadius(radius);

        // Gravity.START keeps the start side visible as the level drops, so the rim retreats
        // toward the start edge.
        ClipDrawable progressDrawable = new ClipDrawable(gradient, Gravity.START, ClipDrawable.HORIZONTAL);
        // Level 10000 shows the whole rim before the animator begins.
        progressDrawable.setLevel(CLIP_DRAWABLE_MAX_LEVEL);
        return progressDrawable;
    }

    /**
     * Invoked from the progress animator when its rim reaches zero.
     */
    public interface AnimationFinishedCallback {
        void onAnimationFinished();
    }
}

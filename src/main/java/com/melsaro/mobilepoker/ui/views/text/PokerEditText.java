/*
 * Wraps AppCompatEditText with a text getter that never returns null and one replaceable
 * text-change callback. setOnTextChangeCallback keeps at most one watcher of its own in
 * textChangeWatcher and removes the previous one before adding the next, so callbacks never pile
 * up. Watchers added elsewhere through addTextChangedListener are left alone.
 */
package com.melsaro.mobilepoker.ui.views.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text input used on every screen.
 */
public class PokerEditText extends AppCompatEditText {

    /**
     * Kept so the watcher can be removed later; null while no callback is set.
     */
    @Nullable
    private TextWatcher textChangeWatcher;

    public PokerEditText(Context context) {
        super(context);
    }

    public PokerEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PokerEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The current text, empty rather than null.
     */
    @NonNull
    public String getNonNullText() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Replaces the callback set before; null removes it. It is told of every change of the text.
     */
    public void setOnTextChangeCallback(@Nullable OnTextChangeCallback callback) {
        // Removing the old watcher first stops repeated calls from leaving several callbacks
        // active at once.
        if (textChangeWatcher != null) {
            removeTextChangedListener(textChangeWatcher);
            textChangeWatcher = null;
        }
        if (callback != null) {
            textChangeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only onTextChanged is forwarded; the before and after hooks do nothing.
                    callback.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            addTextChangedListener(textChangeWatcher);
        }
    }

    /**
     * Same arguments as TextWatcher.onTextChanged.
     */
    public interface OnTextChangeCallback {

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}

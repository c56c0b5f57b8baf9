package com.melsaro.mobilepoker.ui.cashier.customviews;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayFieldData;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

import java.util.regex.Pattern;

/**
 * The input box of one payment gateway field. Every edit is written into the field's current
 * value, so getPaymentGatewayFieldData always holds what the player typed.
 */
public class GatewayFieldView extends PokerEditText {

    private PaymentGatewayFieldData paymentGatewayFieldData;

    public GatewayFieldView(Context context) {
        super(context);
    }

    public GatewayFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the field's cached value, if any, under the given hint. An amount field takes decimal
     * numbers only.
     */
    public void initGatewayView(@NonNull PaymentGatewayFieldData fieldData, @Nullable String hint) {
        paymentGatewayFieldData = fieldData;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.view_padding_8);
        setLayoutParams(layoutParams);

        setHint(hint);
        setInputType(fieldData.isAmountField()
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT);
        setText(fieldData.getCurrentValue());
        setOnTextChangeCallback((s, start, before, count) -> paymentGatewayFieldData.setCurrentValue(s.toString()));
    }

    public PaymentGatewayFieldData getPaymentGatewayFieldData() {
        return paymentGatewayFieldData;
    }

    /**
     * A mandatory field must not be empty, and a non-empty value must match the field's regex.
     * A failing field shows its error and a passing one clears it.
     */
    public boolean isValid() {
        String value = getNonNullText();
        String fieldName = getHint() != null ? getHint().toString() : paymentGatewayFieldData.getFieldName();

        if (paymentGatewayFieldData.isMandatory() && TextUtils.isEmpty(value)) {
            setError(getContext().getString(R.string.profile_element_empty_error_message, fieldName));
            return false;
        }
        String regex = paymentGatewayFieldData.getRegex();
        if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(value) && !Pattern.compile(regex).matcher(value).matches()) {
            setError(getContext().getString(R.string.profile_element_format_error_message, fieldName));
            return false;
        }
        setError(null);
        return true;
    }
}

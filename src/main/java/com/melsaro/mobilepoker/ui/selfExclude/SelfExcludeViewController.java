package com.melsaro.mobilepoker.ui.selfExclude;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SelfExcludeRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerCheckBox;

/**
 * The self-exclusion form: the request goes out only after the player has ticked that they
 * understand the account will be closed to them. The server's answer reaches the activity, which
 * then logs out.
 */
public class SelfExcludeViewController {

    public void init(StockActivity stockActivity) {
        PokerCheckBox confirmCheckBox = stockActivity.findViewById(R.id.self_exclude_confirm);
        PokerButton selfExcludeButton = stockActivity.findViewById(R.id.self_exclude_button);

        selfExcludeButton.setEnabled(confirmCheckBox.isChecked());
        confirmCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> selfExcludeButton.setEnabled(isChecked));
        selfExcludeButton.setOnClickListener(v -> {
            // One request per tap: the button stays off until the screen is set up again.
            selfExcludeButton.setEnabled(false);
            stockActivity.sendMessage(SelfExcludeRequest.create());
        });
    }

    /**
     * Binds nothing.
     */
    public static class Null extends SelfExcludeViewController {

        @Override
        public void init(StockActivity stockActivity) {
            // deliberately left blank
        }
    }
}

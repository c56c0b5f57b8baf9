/*
 * Dialog showing one emoticon's image and title. It shows either its cost with the player's
 * balance or, for emoticons unlocked only by an achievement, the achievement text with cost and
 * buy button hidden. The ID comes in through makeBundle's bundle and is read when the view is
 * built. It is looked up in PokerData once the game service connects; an unknown ID is reported to
 * Crashlytics and the dialog closes. Buying sends a BuyEmoticonRequest and dismisses at once,
 * without waiting for a reply.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmoticonRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

public class EmoticonInfoDialog extends StockAlertDialogFragment {

	private static final String EMOTICON_ID = "EMOTICON_ID";

	private int emoticonId;
	private PokerButton buyButton;
	private ImageView image;
	private PokerTextView titleTextView;
	private PokerTextView costTextView;
	private PokerTextView balanceOrDescriptionTextView;

	/**
	 * Callers must pass this bundle as the dialog's arguments, or onDialogViewCreated throws.
	 */
	public static Bundle makeBundle(int emoticonId) {
		Bundle args = new Bundle();
		args.putInt(EMOTICON_ID, emoticonId);
		return args;
	}

	@Override
	protected int getLayout() {
		return R.layout.emoticon_info_dialog_layout;
	}

	@Override
	protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState) {
		// -1 is the "absent" marker, so an ID of -1 passed through makeBundle is rejected as well.
		if (getArguments() == null || getArguments().getInt(EMOTICON_ID, -1) == -1) {
			throw new IllegalStateException("Please provide emoticon ID.");
		}

		// Kept in a field because onGameServiceConnected looks the emoticon up later. The views
		// bound below must also exist before updateUI runs.
		emoticonId = getArguments().getInt(EMOTICON_ID, -1);
		dialogView.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
		buyButton = dialogView.findViewById(R.id.buyButton);
		buyButton.setOnClickListener(v -> {
			buyEmoticon(emoticonId);
			dismiss();
		});

		image = dialogView.findViewById(R.id.shop_item_image);
		titleTextView = dialogView.findViewById(R.id.titleTextView);
		costTextView = dialogView.findViewById(R.id.costTextView);
		balanceOrDescriptionTextView = dialogView.findViewById(R.id.balanceTextView);

		return dialogBuilder.create();
	}

	private void buyEmoticon(int emoticonId) {
		sendMessage(BuyEmoticonRequest.create(emoticonId));
	}


	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);

		// A null result means PokerData has no emoticon with this ID.
		EmoticonInfoData emoticonInfoData = pokerData.getEmoticonById(emoticonId);
		if (emoticonInfoData == null) {
			FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Emoticon doesn't exist, ID: " + emoticonId));
			dismiss();
			return;
		}
		updateUI(EmoticonInfoUIData.create(emoticonInfoData), pokerData.getEmotikenBalance(), pokerData.getEmotikenCurrency());
	}

	private void updateUI(EmoticonInfoUIData emoticonInfoData, PlayerBalanceData emotikenBalance, CurrencyData emotikenCurrency) {
		// Context is taken from the image view, which exists once the dialog view is built.
		Context context = image.getContext();
		ImageUtil.setGifImage(image, context, emoticonInfoData.imageUrl);

		titleTextView.setText(emoticonInfoData.title);

		// Achievement-only emoticons cannot be bought, so the cost and buy controls are hidden and
		// the balance line shows the achievement text instead.
		if (emoticonInfoData.onlyAchievementToUnlock()) {
			AndroidUtil.hideView(costTextView);
			AndroidUtil.hideView(buyButton);
			balanceOrDescriptionTextView.setText(emoticonInfoData.achievementDescription);
		} else {
			// Shown again explicitly so the buy state does not depend on the layout's initial
			// visibility.
			AndroidUtil.showView(costTextView);
			AndroidUtil.showView(buyButton);
			// Cost is formatted as a plain number. The balance below goes through the currency's
			// user-friendly formatting.
			costTextView.setText(context.getString(
					R.string.cost_with_amount, String.valueOf(emoticonInfoData.cost)));

			// emotikenCurrency is dereferenced only when a balance exists; without one the line is
			// left empty.
			if (emotikenBalance != null) {
				balanceOrDescriptionTextView.setText(
						context.getString(
								R.string.your_balance_with_amount,
								emotikenCurrency.getUserFriendlyValue(emotikenBalance.getValue())));
			} else {
				balanceOrDescriptionTextView.setText("");
			}
		}


	}
}

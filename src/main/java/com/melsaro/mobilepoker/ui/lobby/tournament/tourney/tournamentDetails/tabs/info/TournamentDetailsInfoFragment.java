/*
 * Shows the information tab of a tournament's details screen: its status, schedule, buy-in, rebuy
 * or re-entry rules, add-ons, prizes, player counts and bounties, plus register and unregister
 * buttons and a countdown. Data arrives through tournamentInfo, which the fragment calls itself
 * once the game service connects and which also serves as the TournamentDetailsCallback entry
 * point. tournamentInfo first applies a status-specific layout and button setup and may start the
 * countdown, then hands the summaries to populateUI to fill and show or hide the remaining rows.
 * All of this writes to view fields bound in onCreateView, so those must be bound before any data
 * is applied. The one shared countdown timer is cancelled on every new update and when the view is
 * destroyed.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.info;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.DateUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TournamentDetailsInfoFragment extends StockFragment implements TournamentDetailsCallback {

	private PokerTextView timerLabel;
	private PokerButton buttonRegister;
	private PokerButton buttonUnregister;

	// TOURNEY STATUS INFO
	private PokerTextView statusLabel;
	private PokerTextView startDateValue;
	private PokerTextView buyInValue;
	private PokerTextView bountyValue;
	private PokerTextView progressiveBountyValue;
	private PokerTextView lateRegistrationValue;
	private PokerTextView startingChipsLabel;
	private PokerTextView reBuyChipsLabel;
	private PokerTextView reBuyCost;
	private PokerTextView reBuyMaxValue;
	private PokerTextView reBuyUsedAllPlayers;
	private PokerTextView addOnUsedAllPlayers;
	private PokerTextView addonChipsLabel;
	private PokerTextView addonBreakAfter;
	private PokerTextView prizeValueLabel;
	private PokerTextView prizeInfoText;
	private PokerTextView blindIncreaseLabel;
	private PokerTextView breakLabel;
	private PokerTextView playersMinLabel;
	private PokerTextView playersRegisteredLabel;
	private PokerTextView playersMaxLabel;
	private PokerTextView playersRemainingLabel;
	private PokerTextView placesLabel;
	private PokerTextView tournamentNameLabel;
	private PokerTextView tournamentDescription;
	private PokerTextView tournamentInfoSngNumberOfPlayers;
	private PokerTextView tournamentInfoSngPlayers;

	private LinearLayout registerContainer;
	private LinearLayout playersRemainingLayout;
	private View addonChipsContainer;
	private View rebuyChipsContainer;

	/**
	 * At most one countdown runs at a time, because startTimer returns early while this is set.
	 * onFinish clears it, and so do tournamentInfo and onDestroyView when they cancel it.
	 */
	private CountDownTimer countDownTimer;
	private PokerTextView announcedLabel;

	private View dividerView1;
	private View dividerView2;
	private View dividerView3;
	private View lateRegistrationContainer;
	private View startTimeContainer;
	private View rebuysUsedContainer;
	private View maxRebuyContainer;
	private View rebuyCostContainer;
	private View addonsUsedContainer;
	private View guaranteedPrizeContainer;
	private View addonBreakAfterContainer;


	private View bountyLayout;
	private View progressiveBountyLayout;
	private View playersMaxContainer;

	/**
	 * These four captions switch between re-buy and re-entry wording in populateUI, depending on
	 * whether the tournament uses re-entry.
	 */
	private PokerTextView rebuyOrReentryChips;
	private PokerTextView maxRebuyOrReentry;
	private PokerTextView rebuyOrReentryUsed;
	private PokerTextView rebuyOrReentryCost;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every field below must be bound here before any tournamentInfo call writes to it. Both
		// orientation layouts named in getLayout need to carry these ids, since findViewById
		// returns null for a missing id.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		statusLabel = v.findViewById(R.id.tournament_info_registration_status);
		tournamentNameLabel = v.findViewById(R.id.tournament_info_tournament_name);
		startDateValue = v.findViewById(R.id.tournament_info_tournament_start_date);
		buyInValue = v.findViewById(R.id.tournament_info_tournament_buy_in);
		startingChipsLabel = v.findViewById(R.id.tournament_info_tournament_starting_chips);
		reBuyChipsLabel = v.findViewById(R.id.tournament_info_tournament_start_re_buy);
		addonChipsLabel = v.findViewById(R.id.tournament_info_tournament_start_addon);
		addonBreakAfter = v.findViewById(R.id.tournament_info_tournament_addon_after_break);
		prizeValueLabel = v.findViewById(R.id.tournament_info_tournament_prize_value);
		prizeInfoText = v.findViewById(R.id.tournament_info_prize_text);
		blindIncreaseLabel = v.findViewById(R.id.tournament_info_tournament_blind_increase);
		breakLabel = v.findViewById(R.id.tournament_info_tournament_break);
		playersMinLabel = v.findViewById(R.id.tournament_info_tournament_min_players);
		playersRegisteredLabel = v.findViewById(R.id.tournament_info_tournament_registered_players);
		playersMaxLabel = v.findViewById(R.id.tournament_info_tournament_max_players);
		playersRemainingLabel = v.findViewById(R.id.tournament_info_tournament_remaining_players);
		placesLabel = v.findViewById(R.id.tournament_info_tournament_current_places_paid);
		registerContainer = v.findViewById(R.id.tournament_info_register_container);
		playersRemainingLayout = v.findViewById(R.id.tournament_info_players_remaining_layout);
		timerLabel = v.findViewById(R.id.tournament_info_timer);
		tournamentDescription = v.findViewById(R.id.tournament_info_description);
		buttonRegister = v.findViewById(R.id.tournament_info_register_button);
		buttonUnregister = v.findViewById(R.id.tournament_info_unregister_button);
		reBuyMaxValue = v.findViewById(R.id.tournament_info_tournament_re_buy_max);
		reBuyUsedAllPlayers = v.findViewById(R.id.tournament_info_tournament_re_buy_used_all_players);
		reBuyCost = v.findViewById(R.id.tournament_info_tournament_re_buy_cost);
		addOnUsedAllPlayers = v.findViewById(R.id.tournament_info_tournament_addon_used_all_players);
		lateRegistrationValue = v.findViewById(R.id.tournament_info_tournament_late_registration);

		bountyLayout = v.findViewById(R.id.bountyLayout);
		progressiveBountyLayout = v.findViewById(R.id.progressiveBountyLayout);
		bountyValue = v.findViewById(R.id.tournament_info_bounty);
		progressiveBountyValue = v.findViewById(R.id.tournament_info_progressive_bounty);
		startTimeContainer = v.findViewById(R.id.startTimeContainer);
		rebuyChipsContainer = v.findViewById(R.id.rebuyChipsContainer);
		addonChipsContainer = v.findViewById(R.id.addonChipsContainer);
		dividerView1 = v.findViewById(R.id.dividerView1);
		dividerView2 = v.findViewById(R.id.dividerView2);
		dividerView3 = v.findViewById(R.id.dividerView3);
		maxRebuyContainer = v.findViewById(R.id.maxRebuyContainer);
		rebuysUsedContainer = v.findViewById(R.id.rebuysUsedContainer);
		rebuyCostContainer = v.findViewById(R.id.rebuyCostContainer);
		addonsUsedContainer = v.findViewById(R.id.addonsUsedContainer);
		playersMaxContainer = v.findViewById(R.id.playersMaxContainer);
		lateRegistrationContainer = v.findViewById(R.id.lateRegistrationContainer);
		guaranteedPrizeContainer = v.findViewById(R.id.guaranteedPrizeContainer);
		addonBreakAfterContainer = v.findViewById(R.id.addonBreakAfterContainer);
		tournamentInfoSngNumberOfPlayers = v.findViewById(R.id.tournamentInfoSngNumberOfPlayers);
		tournamentInfoSngPlayers = v.findViewById(R.id.tournamentInfoSngPlayers);
		announcedLabel = v.findViewById(R.id.announcedLabel);
		rebuyOrReentryChips = v.findViewById(R.id.rebuy_or_reentry_chips_text);
		maxRebuyOrReentry = v.findViewById(R.id.rebuy_or_reentry_max_text);
		rebuyOrReentryUsed = v.findViewById(R.id.rebuy_or_reentry_used_text);
		rebuyOrReentryCost = v.findViewById(R.id.rebuy_or_reentry_cost_text);

		return v;
	}

	@Override
	public void onDestroyView() {
		// The timer's onTick writes to timerLabel. Cancelling here stops ticks from reaching a
		// view that is being torn down.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	protected int getLayout(ScreenOrientation screenOrientation) {
		// Any landscape variant gets the landscape layout; every other orientation falls back to
		// portrait.
		if (screenOrientation.isAnyLandscape()) {
			return R.layout.landscape_tournament_details_info_layout;
		}
		return R.layout.portrait_tournament_details_info_layout;
	}

	@Override
	public void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);
		// The hosting activity passes the table id and type in the arguments. Only tournament,
		// Spin & Go and Sit & Go types are handled; any other type leaves the tab unfilled.
		int tableID = getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
		TableType tableType = TableType.getByValue(getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
		if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
			// The cast assumes the stored summaries for these three table types are
			// TournamentSummaries. The currency is resolved from the summaries' own currency id
			// before being passed on.
			final TournamentSummaries tableSummariesData = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableID);
			tournamentInfo(tableSummariesData, pokerData.getMemberProfile().getId(), pokerData.getCurrencyForId(tableSummariesData.getCurrency()),
					pokerData.getSettings().getTournamentBreakMinutes(), pokerData.getSettings().shouldShortenNumbers());
		}
	}

	private void populateUI(TournamentSummaries summaries, CurrencyData currency, int tournamentBreakMinutes, boolean shortenNumbers, boolean addonsUsedVisible) {
		// This runs first so that the later checks in this method decide the final visibility. For
		// a Sit & Go with a rebuy limit above zero, for example, the rebuy containers hidden here
		// are shown again further down.
		setSngFields(summaries.isSitNGoOrSpinNGoTournament());
		StockActivity activity = getStockActivity();
		rebuyOrReentryChips.setText(activity.getString(summaries.isReEntry() ? R.string.re_entry_chips : R.string.re_buy_chips));
		maxRebuyOrReentry.setText(activity.getString(summaries.isReEntry() ? R.string.re_entry_number_of_times : R.string.re_buy_number_of_times));
		rebuyOrReentryUsed.setText(activity.getString(summaries.isReEntry() ? R.string.re_entries_used_all_players : R.string.re_buy_used_all_players));
		rebuyOrReentryCost.setText(activity.getString(summaries.isReEntry() ? R.string.re_entry_cost : R.string.re_buy_cost));

		// This value picks which blind level's break offers the add-on. A value of 0 hides the
		// row, 1 to 3 use the ordinal strings, and any other value is formatted into a generic
		// string; for example, 5 gives the fifth-level text.
		int addonBreakOn = summaries.getAddonBreakOn();
		switch (addonBreakOn) {
			case 0:
				AndroidUtil.hideView(addonBreakAfterContainer);
				break;
			case 1:
				AndroidUtil.showView(addonBreakAfterContainer);
				addonBreakAfter.setText(activity.getString(R.string.first_blind_level));
				break;
			case 2:
				AndroidUtil.showView(addonBreakAfterContainer);
				addonBreakAfter.setText(activity.getString(R.string.second_blind_level));
				break;
			case 3:
				AndroidUtil.showView(addonBreakAfterContainer);
				addonBreakAfter.setText(activity.getString(R.string.third_blind_level));
				break;
			default:
				AndroidUtil.showView(addonBreakAfterContainer);
				addonBreakAfter.setText(activity.getString(R.string.xth_blind_level, addonBreakOn));
				break;
		}

		tournamentInfoSngNumberOfPlayers.setText(activity.getString(R.string.players_registered_with_placeholders,
				summaries.getNbPlayerRegistered(), summaries.getMinPlayers()));
		// If the start date can't be parsed, only the value view is hidden and its label stays
		// visible. Otherwise the date is shown in the device locale's default date-time format.
		Date start = DateUtil.parseDate(summaries.getDateStarting());
		if (start == null) {
			startDateValue.setVisibility(View.GONE);
		} else {
			startDateValue.setVisibility(View.VISIBLE);
			startDateValue.setText(DateFormat.getDateTimeInstance().format(start));
		}
		buyInValue
				.setText(TournamentUtil
						.getFormattedBuyInTitle(getContext(), currency, summaries.getEntryFee(), summaries.isRegistrationOnlyTickets(),
								summaries.isInitialBuyFree(), summaries.getHouseFeePercentage()));

		// A rebuy limit of zero or less means no rebuys, so all four rebuy rows are hidden
		// together.
		if (summaries.getReBuyNbLimit() > 0) {
			AndroidUtil.showView(rebuysUsedContainer);
			AndroidUtil.showView(maxRebuyContainer);
			AndroidUtil.showView(rebuyCostContainer);
			AndroidUtil.showView(rebuyChipsContainer);
			reBuyMaxValue.setText(String.valueOf(summaries.getReBuyNbLimit()));
			reBuyUsedAllPlayers.setText(FormattingUtil.getFormattedValue(summaries.getNbRebuyUsed(), shortenNumbers));
			// With no fees on rebuys and add-ons, the cost is just the entry fee in the currency's
			// display form. Otherwise the house fee percentage is included through the buy-in
			// title.
			String reBuyCostText = summaries.isNoFeesOnRebuyAndAddOn() ?
					currency.getUserFriendlyValue(summaries.getEntryFee()) :
					TournamentUtil.getBuyInTitle(currency, summaries.getEntryFee(), summaries.getHouseFeePercentage());

			reBuyCost.setText(reBuyCostText);
		} else {
			AndroidUtil.hideView(rebuysUsedContainer);
			AndroidUtil.hideView(maxRebuyContainer);
			AndroidUtil.hideView(rebuyCostContainer);
			AndroidUtil.hideView(rebuyChipsContainer);
		}

		// The late registration length is in minutes. For example, 30 is shown as "30 min", and 0
		// hides the row.
		if (summaries.getLateRegistrationDuration() > 0) {
			AndroidUtil.showView(lateRegistrationContainer);
			lateRegistrationValue.setText(String.format(Locale.getDefault(), "%d min", summaries.getLateRegistrationDuration()));
		} else {
			AndroidUtil.hideView(lateRegistrationContainer);
		}

		reBuyChipsLabel.setText(FormattingUtil.getFormattedValue(summaries.getTournamentStartupChips(), shortenNumbers));

		if (summaries.hasAddOn()) {
			// How many add-ons have been used is shown only for running or completed tournaments,
			// which is the only case where tournamentInfo sets this flag. The add-on chip row is
			// shown whenever an add-on exists.
			if (addonsUsedVisible) {
				AndroidUtil.showView(addonsUsedContainer);
			} else {
				AndroidUtil.hideView(addonsUsedContainer);
			}
			AndroidUtil.showView(addonChipsContainer);
			// The add-on chip value is derived as twice the starting stack, computed as a long.
			// For example, 10,000 starting chips show 20,000.
			addonChipsLabel.setText(FormattingUtil.getFormattedValue(summaries.getTournamentStartupChips() * 2L, shortenNumbers));
			addOnUsedAllPlayers.setText(FormattingUtil.getFormattedValue(summaries.getNbAddonUsed(), shortenNumbers));
		} else {
			AndroidUtil.hideView(addonsUsedContainer);
			AndroidUtil.hideView(addonChipsContainer);
		}
		playersMinLabel.setText(String.valueOf(summaries.getMinPlayers()));
		playersMaxLabel.setText(FormattingUtil.getFormattedValue(summaries.getMaxPlayers(), shortenNumbers));
		playersRegisteredLabel.setText(String.valueOf(summaries.getNbPlayerRegistered()));
		playersRemainingLabel.setText(String.valueOf(summaries.getNbPlayersActive()));
		startingChipsLabel.setText(FormattingUtil.getFormattedValue(summaries.getTournamentStartupChips(), shortenNumbers));
		prizeValueLabel.setText(getPrizeValue(summaries, currency));
		setPrizeInfoText(summaries);
		tournamentDescription.setText(summaries.getDescriptionExt());
		blindIncreaseLabel.setText(String.format(Locale.getDefault(), "%d minutes", summaries.getPeriodDuration()));
		// A synchronized break uses the settings' break minutes in the hourly string. Otherwise
		// the interval is the blind period times the number of levels between breaks; for example,
		// 10-minute levels with a break every 6 levels give 60 minutes.
		if (summaries.isSynchronizedBreak()) {
			breakLabel.setText(activity.getString(R.string.break_every_hour, tournamentBreakMinutes));
		} else {
			breakLabel.setText(activity.getString(R.string.every_time_minutes, summaries.getPeriodDuration() * summaries.getBreakEvery()));
		}
		tournamentNameLabel.setText(summaries.getName());
		// The bounty and progressive bounty values are percentages; each row appears only when its
		// value is above zero.
		int bountyPercent = summaries.getBounty();
		if (bountyPercent > 0) {
			AndroidUtil.showView(bountyLayout);
			bountyValue.setText(activity.getString(R.string.number_with_percent, bountyPercent));
		} else {
			AndroidUtil.hideView(bountyLayout);
		}
		int progressiveBountyPercent = summaries.getBountyProgressive();
		if (progressiveBountyPercent > 0) {
			AndroidUtil.showView(progressiveBountyLayout);
			progressiveBountyValue.setText(activity.getString(R.string.number_with_percent, progressiveBountyPercent));
		} else {
			AndroidUtil.hideView(progressiveBountyLayout);
		}
	}

	/**
	 * For Sit & Go and Spin & Go games, this hides the start time, late registration, rebuy,
	 * add-on, max players, guaranteed prize, dividers and timer rows, and shows the compact
	 * registered-players line instead. For scheduled tournaments it only hides that compact line
	 * and leaves the other rows to populateUI.
	 */
	private void setSngFields(boolean isSngOrSpinNGo) {
		if (isSngOrSpinNGo) {
			AndroidUtil.hideView(startTimeContainer);
			AndroidUtil.hideView(lateRegistrationContainer);
			AndroidUtil.hideView(addonsUsedContainer);
			AndroidUtil.hideView(addonChipsContainer);
			AndroidUtil.hideView(rebuyChipsContainer);
			AndroidUtil.hideView(rebuyCostContainer);
			AndroidUtil.hideView(rebuysUsedContainer);
			AndroidUtil.hideView(maxRebuyContainer);
			AndroidUtil.hideView(playersMaxContainer);
			AndroidUtil.hideView(guaranteedPrizeContainer);
			AndroidUtil.hideView(dividerView1);
			AndroidUtil.hideView(dividerView2);
			AndroidUtil.hideView(dividerView3);
			AndroidUtil.hideView(timerLabel);
			AndroidUtil.showView(tournamentInfoSngNumberOfPlayers);
			AndroidUtil.showView(tournamentInfoSngPlayers);
		} else {
			AndroidUtil.hideView(tournamentInfoSngPlayers);
			AndroidUtil.hideView(tournamentInfoSngNumberOfPlayers);
		}
	}

	@Override
	public void tournamentInfo(TournamentSummaries summaries, int profileId, CurrencyData currency, int tournamentBreakMinutes, boolean shortenNumbers) {
		// Summaries without detailed information data are ignored, which leaves the screen as it
		// was.
		final TournamentInformationData data = summaries.getTournamentInformationData();
		if (data == null) {
			return;
		}

		// Each update cancels the running countdown so that startTimer, which does nothing while a
		// timer exists, can start one for the new status's target time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		boolean isPlayerRegistered = isPlayerRegistered(data, profileId);
		boolean addonsUsedVisible = false;

		// The number of places paid is the number of prize entries. When the list is null, the
		// label keeps its previous text.
		List<PrizesData> prizesDataList = data.getPrizesDataList();
		if (prizesDataList != null) {
			int placesPaid = prizesDataList.size();
			placesLabel.setText(String.valueOf(placesPaid));
		}

		// Each status sets the status label, register area and players-remaining row through its
		// helper. Only the registration-open, late-registration and announced states start a
		// countdown, toward the start time, the end of late registration and the registration
		// opening respectively.
		switch (TourneyStatus.getByValue(summaries.getStatus2())) {
			case RUNNING_REGISTRATION_CLOSED:
				addonsUsedVisible = true;
				running();
				break;
			case COMPLETED:
				addonsUsedVisible = true;
				completed();
				break;
			case REGISTRATION_OPEN:
				registrationOpen();
				Date registrationEnd = DateUtil.parseDate(summaries.getDateStarting());
				startTimer(registrationEnd);
				setupRegisterButton(data, !isPlayerRegistered);
				break;
			case RUNNING_WITH_LATE_REGISTRATION:
				// Normally a player may register only if they are not yet listed. In a re-entry
				// tournament they may register again once they are not playing, meaning they are
				// absent from the list or listed with zero chips.
				boolean shouldAllowRegister = !isPlayerRegistered;
				if (summaries.isReEntry()) {
					shouldAllowRegister = !isPlayerPlaying(summaries.getTournamentInformationData(), profileId);
				}
				lateRegistration(shouldAllowRegister);
				if (shouldAllowRegister) {
					Date registrationStart = DateUtil.parseDate(summaries.getDateStarting());
					// Late registration ends at the start time plus the late-registration
					// duration. For example, a 20:00 start with 30 minutes closes at 20:30. An
					// unparsable start gives a null end, and the timer then runs for zero time.
					Date endTime = registrationStart == null ? null
							: new Date(registrationStart.getTime() + DateUtil.minutesToMilliseconds(summaries.getLateRegistrationDuration()));
					startTimer(endTime);
				}
				setupRegisterButton(data, shouldAllowRegister);
				break;
			case CANCELED:
				cancelled();
				break;
			case ANNOUNCED:
				announced();
				// The announced countdown targets the registration-opening timestamp, which is
				// read as epoch milliseconds.
				Date registrationStart = new Date(summaries.getRegistrationsStartTimestamp());
				startTimer(registrationStart);
				break;
		}

		// This runs after the status switch so that populateUI can use the add-on flag set by the
		// switch.
		populateUI(summaries, currency, tournamentBreakMinutes, shortenNumbers, addonsUsedVisible);
	}

	/**
	 * The first non-null entry with the matching id decides the result, based on whether its chip
	 * count is above zero. A player who isn't listed counts as not playing.
	 */
	private boolean isPlayerPlaying(TournamentInformationData data, int profileId) {
		boolean isPlaying = false;
		List<TournamentInformationData.Player> players = data.getPlayerDataList();
		for (TournamentInformationData.Player player : players) {
			if (player != null && player.getIdPlayer() == profileId) {
				isPlaying = player.getNbChips() > 0;
				break;
			}
		}
		return isPlaying;
	}

	/**
	 * If a timer already exists, this returns and keeps the old one. A null or past date gives a
	 * non-positive duration; Android's CountDownTimer then finishes without ticking, so timerLabel
	 * keeps whatever text it had.
	 */
	private void startTimer(Date date) {
		if (countDownTimer != null) {
			return;
		}

		final long timeDiff = getTimeDifference(new Date(), date);
		countDownTimer = new CountDownTimer(timeDiff, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				String time = printDifference(millisUntilFinished);
				timerLabel.setText(time);
			}

			@Override
			public void onFinish() {
				// Clearing the field lets a later startTimer call start a fresh countdown.
				countDownTimer = null;
			}
		}.start();
	}

	private void completed() {
		AndroidUtil.hideView(playersRemainingLayout);
		AndroidUtil.hideView(announcedLabel);
		// In the completed and cancelled states, the whole register area is hidden, so neither
		// button can be reached.
		registerContainer.setVisibility(View.GONE);
		statusLabel.setText(R.string.tournament_compleated_text);
	}

	private void cancelled() {
		AndroidUtil.hideView(playersRemainingLayout);
		AndroidUtil.hideView(announcedLabel);
		registerContainer.setVisibility(View.GONE);
		statusLabel.setText(R.string.tournament_cancelled_text);
	}

	private void running() {
		AndroidUtil.showView(playersRemainingLayout);
		AndroidUtil.hideView(announcedLabel);
		registerContainer.setVisibility(View.GONE);
		statusLabel.setText(R.string.tournament_running_text);
	}

	private void lateRegistration(boolean shouldAllowRegister) {
		AndroidUtil.showView(playersRemainingLayout);
		AndroidUtil.hideView(announcedLabel);
		// The register area is visible only when registering is allowed. setupRegisterButton then
		// shows the matching button.
		registerContainer.setVisibility(shouldAllowRegister ? View.VISIBLE : View.GONE);
		statusLabel.setText(R.string.tournament_late_registration_text);
	}

	private void registrationOpen() {
		AndroidUtil.hideView(playersRemainingLayout);
		AndroidUtil.hideView(announcedLabel);
		registerContainer.setVisibility(View.VISIBLE);
		statusLabel.setText(R.string.tournament_registration_open_text);
	}

	/**
	 * The register area stays visible so the countdown can be seen, but both buttons are hidden
	 * because registration has not opened yet.
	 */
	private void announced() {
		AndroidUtil.hideView(playersRemainingLayout);
		AndroidUtil.showView(announcedLabel);
		registerContainer.setVisibility(View.VISIBLE);
		playersRemainingLayout.setVisibility(View.GONE);
		buttonRegister.setVisibility(View.GONE);
		buttonUnregister.setVisibility(View.GONE);
		statusLabel.setText(R.string.tournament_registration_announced_text);
	}

	/**
	 * Any non-null entry with the matching id counts as registered, whatever its chip count.
	 */
	private boolean isPlayerRegistered(TournamentInformationData data, int profileId) {
		boolean isRegistered = false;
		List<TournamentInformationData.Player> players = data.getPlayerDataList();
		for (TournamentInformationData.Player player : players) {
			if (player != null && player.getIdPlayer() == profileId) {
				isRegistered = true;
				break;
			}
		}
		return isRegistered;
	}

	/**
	 * Exactly one of the two buttons is shown. Register opens the registration dialog for this
	 * tournament id, and unregister sends an unregister request straight away. The listeners are
	 * replaced on each call, so they always use the latest data.
	 */
	private void setupRegisterButton(TournamentInformationData data, boolean shouldRegister) {
		if (shouldRegister) {
			buttonRegister.setVisibility(View.VISIBLE);
			buttonUnregister.setVisibility(View.GONE);
			buttonRegister.setOnClickListener(v -> {
				StockActivity activity = getStockActivity();
				activity.showPokerDialog(TournamentRegistrationDialog.class,
						TournamentRegistrationDialog.makeBundle(data.getIdTournament(), true));
			});
		} else {
			buttonRegister.setVisibility(View.GONE);
			buttonUnregister.setVisibility(View.VISIBLE);
			buttonUnregister
					.setOnClickListener(v -> sendMessage(TournamentRegistrationRequest.unregister(data.getIdTournament())));
		}
	}

	/**
	 * This returns the milliseconds from now until the end date, which is negative once the date
	 * has passed, or 0 when either date is missing.
	 */
	private long getTimeDifference(Date now, Date endDate) {
		if (endDate != null && now != null) {
			return endDate.getTime() - now.getTime();
		} else {
			return 0;
		}
	}

	/**
	 * Days and hours appear only when they are non-zero, while minutes and seconds always appear.
	 * For example, 90,061,000 ms gives "1D : 1H : 1M : 1S", and 59,000 ms gives "0M : 59S".
	 */
	private String printDifference(long differenceMillis) {
		long difference = differenceMillis;
		StringBuilder builder = new StringBuilder();

		long days = difference / DateUtils.DAY_IN_MILLIS;
		difference %= DateUtils.DAY_IN_MILLIS;
		if (days > 0) {
			builder.append(days).append("D : ");
		}

		long hours = difference / DateUtils.HOUR_IN_MILLIS;
		difference %= DateUtils.HOUR_IN_MILLIS;
		if (hours > 0) {
			builder.append(hours).append("H : ");
		}

		long minutes = difference / DateUtils.MINUTE_IN_MILLIS;
		difference %= DateUtils.MINUTE_IN_MILLIS;

		builder.append(minutes).append("M : ");

		long seconds = difference / DateUtils.SECOND_IN_MILLIS;

		builder.append(seconds).append("S");
		return builder.toString();
	}

	private void setPrizeInfoText(TournamentSummaries data) {
		String prizeText;
		// The guaranteed-prize caption is used only while registrations are still below the
		// minimum and a guarantee exists. For example, a minimum of 10, 4 registered and a
		// guarantee of 500 give the guaranteed caption; otherwise the prize-pool caption is used.
		if (data.getMinPlayers() > data.getNbPlayerRegistered() && data.getPrizeGuaranteed() > 0) {
			prizeText = getStockActivity().getString(R.string.guaranteed_prize);
		} else {
			prizeText = getStockActivity().getString(R.string.prize_pool);
		}
		prizeInfoText.setText(prizeText);
	}

	private String getPrizeValue(TournamentSummaries data, CurrencyData currency) {
		// A positive guarantee takes priority over the total prize pool. The chosen amount is
		// formatted by the tournament's currency.
		long prizeValue = data.getPrizeGuaranteed() > 0 ? data.getPrizeGuaranteed() : data.getTotalPrizePool();
		return currency.getUserFriendlyValue(prizeValue);
	}

}

/*
 * Shows the tabbed details screen for one tournament, opened with the Bundle from makeBundle,
 * which holds a table type and a table id. When the game service connects, onGameServiceConnected
 * looks up that tournament's summary, sets the title and the spell-book icon, and passes the data
 * to tournamentInfo. tournamentInfo shows a "view my table" button only while the tournament is
 * running and the current player still has chips. Tapping the button sends local and server
 * requests and opens the table screen. onGameServiceConnected relies on the two views that
 * initActivityViews finds.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTournamentTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.TournamentSpellLegendDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class TournamentDetailsActivity extends StockActivity implements TournamentDetailsCallback {

    public static final String TAG = "TournamentDetailsActivity";

    /**
     * Each key is TAG plus a suffix, for example "TournamentDetailsActivitytable_type".
     */
    public static final String TABLE_TYPE_PARAM = TAG + "table_type";
    public static final String TABLE_ID_PARAM = TAG + "table_id";


    /**
     * Stores the enum as its int value; onGameServiceConnected turns it back into a TableType with
     * TableType.getByValue.
     */
    public static Bundle makeBundle(final TableType type, final int tableId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TABLE_TYPE_PARAM, type.getValue());
        bundle.putInt(TABLE_ID_PARAM, tableId);

        return bundle;
    }

    private Button viewMyTableButton;
    private ImageView spellBook;

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // Bundle.getInt returns 0 if the key is absent.
        int tableId = getIntentBundle().getInt(TABLE_ID_PARAM);
        TableType type = TableType.getByValue(getIntentBundle().getInt(TABLE_TYPE_PARAM));
        // Only these three types get a title and tournament info; for any other type the screen
        // keeps the empty title and the hidden button. The cast on the next line assumes summaries
        // for these types are TournamentSummaries.
        if (type == TableType.TOURNAMENT || type == TableType.SPIN_N_GO || type == TableType.SIT_N_GO) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) pokerData.getTableSummariesData(type, tableId);
            setPokerTitle(tournamentSummaries.getName());
            tournamentInfo(tournamentSummaries, pokerData.getMemberProfile().getId(),
                    pokerData.getCurrencyForId(tournamentSummaries.getCurrency()),
                    pokerData.getSettings().getTournamentBreakMinutes(),
                    pokerData.getSettings().shouldShortenNumbers());
            // The icon is only ever made visible here, never hidden again.
            if (tournamentSummaries.isSpellTournament()) {
                spellBook.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected Bundle getSectionPagerAdapterBundle() {
        // Every tab fragment gets the same intent bundle, so each one can read the table type and
        // id.
        return getIntentBundle();
    }

    @Override
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);

        viewMyTableButton = findViewById(R.id.viewMyTableButton);
        viewMyTableButton.setBackground(getResources().getDrawable(R.drawable.lobby_all_button));

        spellBook = findViewById(R.id.spell_book_image);
        spellBook.setOnClickListener((view) -> showPokerDialog(TournamentSpellLegendDialog.class));

        // Stays hidden until tournamentInfo finds the current player still seated.
        AndroidUtil.hideView(viewMyTableButton);
    }

    @Override
    protected String getPokerTitle() {
        // Empty placeholder; onGameServiceConnected sets the real tournament name through
        // setPokerTitle.
        return "";
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new TournamentDetailsSectionPagerAdapter(getSupportFragmentManager(), getLifecycle());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return screenOrientation.isAnyLandscape() ? R.layout.landscape_tournament_details_activity_layout : R.layout.portrait_tournament_details_activity_layout;
    }

    @Override
    protected boolean hasRecentBar() {
        return true;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int playerId, CurrencyData currency, int breakTime, boolean shortenNumbers) {
        // Returns before the button is hidden, so a call without information data leaves the
        // button as it was.
        if (tournamentSummaries.getTournamentInformationData() == null)
            return;

        // Hiding first means that on a repeated call the button stays visible only if this call
        // finds the player again.
        AndroidUtil.hideView(viewMyTableButton);
        TourneyStatus status = TourneyStatus.getByValue(tournamentSummaries.getStatus2());
        if (status == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION || status == TourneyStatus.RUNNING_REGISTRATION_CLOSED) {
            // The loop has no break; if several entries match, the last one sets the listener.
            // Example: player 42 with 1500 chips at table 7 gets a button that opens table 7,
            // while with 0 chips the button stays hidden.
            for (TournamentInformationData.Player player : tournamentSummaries.getTournamentInformationData().getPlayerDataList()) {
                if (player.getIdPlayer() == playerId
                        && player.getNbChips() > 0) {
                    TournamentDetailsTableData data = new TournamentDetailsTableData(tournamentSummaries);
                    data.setTableId(player.getIdTable());
                    setupViewMyTableButton(data);
                }
            }
        }
    }

    private void setupViewMyTableButton(TournamentDetailsTableData data) {
        AndroidUtil.showView(viewMyTableButton);
        // Each call replaces the previous listener, so a tap uses the table id from the latest
        // match.
        viewMyTableButton.setOnClickListener((view) -> this.openTournamentTable(data));
    }

    /**
     * Sends the local open-table message, then the server details and join requests for the
     * player's table id. It then starts the table activity and finally sends the local switch to
     * that table.
     */
    private void openTournamentTable(TournamentDetailsTableData item) {

        sendLocalMessage(LocalOpenTournamentTableRequest.create(item));
        sendMessage(TableDetailsRequest.create(item.getTableId()));
        sendMessage(JoinTableRequest.create(item.getTableId()));
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
        sendLocalMessage(LocalSwitchTableRequest.create(item.getTableId()));
    }
}

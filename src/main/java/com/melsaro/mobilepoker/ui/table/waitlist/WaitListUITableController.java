/*
 * Controls the wait-list panel shown over a ring table. init must run first, because it looks up
 * the views and creates the adapter that the other methods use. All the public update paths end in
 * the private updateWaitList. That method either posts a delayed show of the panel and refreshes
 * the names, or cancels any pending show and hides the panel. The adapter also decides whether the
 * user is registered and sets the join/leave button text. The expand/collapse choice survives
 * instance-state save and restore. The Null subclass lets tables without a wait list skip this
 * work.
 */
package com.melsaro.mobilepoker.ui.table.waitlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableSetWaitingRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WaitListUITableController {


    /**
     * Passed to Handler.postDelayed, so the panel appears 200 milliseconds after a full-table
     * update.
     */
    private static final int SHOW_WAIT_LIST_DELAY = 200;
    private static final String KEY_EXPAND_LIST_CONTENT = "KEY_EXPAND_LIST_CONTENT";
    /**
     * -1 means no table has been reported yet. The join button ignores taps until updateWaitList
     * stores a real id.
     */
    private int tableId = -1;

    /**
     * Saves whether the content is visible right now, read from the view rather than the flag, so
     * init must have run first.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(KEY_EXPAND_LIST_CONTENT, waitListContentContainer.getVisibility() == View.VISIBLE);
        }

    }

    /**
     * Overrides init, restore, updateData, onRingSummaryChanged and save with empty bodies, so
     * callers can hold a controller and invoke them without null checks.
     */
    public static class Null extends WaitListUITableController {
        @Override
        public void init(StockActivity activity) {
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
        }

        @Override
        public void updateData(TableData tableData, String myUsername, boolean currentUserSittingAndSatDown) {
        }

        @Override
        public void onRingSummaryChanged(RingSummariesData item, boolean currentUserSittingAndSatDown) {
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }
    }

    /**
     * Only the flag is restored. It takes effect the next time showWaitListContainer runs.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            expandListContent = savedInstanceState.getBoolean(KEY_EXPAND_LIST_CONTENT);
        }
    }

    private String textWait;
    private String textLeave;
    private String myUsername = "";
    /**
     * A single Runnable instance is kept so that removeCallbacks in closeWaitList can cancel the
     * exact show that was posted.
     */
    private final Runnable showListRunnable = this::showWaitListContainer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WaitListAdapter waitListAdapter;
    private LinearLayout waitListContainer;
    private PokerButton waitListJoinButton;
    private ImageView toggleWaitListImageView;
    private LinearLayout waitListContentContainer;
    /**
     * Flipped at once when the button is tapped, and overwritten whenever the adapter receives a
     * new name list.
     */
    private boolean registeredToWaitList = false;

    // State
    private boolean expandListContent = true;

    public void init(StockActivity activity) {
        waitListContainer = activity.findViewById(R.id.wait_list_container);
        waitListJoinButton = activity.findViewById(R.id.wait_list_join_leave_button);
        toggleWaitListImageView = activity.findViewById(R.id.toggle_wait_list_button);
        waitListContentContainer = activity.findViewById(R.id.wait_list_content_container);

        waitListAdapter = new WaitListAdapter();
        RecyclerView recyclerView = activity.findViewById(R.id.wait_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(waitListAdapter);

        Resources resources = activity.getResources();
        textWait = resources.getString(R.string.wait);
        textLeave = resources.getString(R.string.leave);

        toggleWaitListImageView.setOnClickListener(v -> toggleWaitListContent());

        waitListJoinButton.setOnClickListener(v -> {
            if (tableId == -1) {
                return;
            }
            // Sends true to join or false to leave, based on the local flag. The button text is
            // not changed here; it changes only when the adapter receives the next name list.
            if (!registeredToWaitList) {// if not Registered
                registeredToWaitList = true;
                activity.sendMessage(TableSetWaitingRequest.create(true, tableId));
            } else {
                registeredToWaitList = false;
                activity.sendMessage(TableSetWaitingRequest.create(false, tableId));
            }

        });
        // The starting icon follows whatever visibility the layout gives the content container.
        updateToggleImage(waitListContentContainer.getVisibility() == View.VISIBLE);
    }

    private void toggleWaitListContent() {
        // The container's visibility, not the flag, decides which way to toggle. The flag is then
        // synced so that a later show keeps this choice.
        boolean isExpended = waitListContentContainer.getVisibility() == View.VISIBLE;
        if (isExpended) {
            AndroidUtil.hideView(waitListContentContainer);
        } else {
            AndroidUtil.showView(waitListContentContainer);
        }
        expandListContent = !isExpended;
        updateToggleImage(!isExpended);
    }

    private void updateToggleImage(boolean isExpended) {

        // The close icon is shown while the list is expanded, and the open icon while it is
        // collapsed.
        int imageId = isExpended ? R.drawable.ic_baseline_close_24 : R.drawable.waitinglist_open;
        toggleWaitListImageView.setImageResource(imageId);

    }

    public void updateData(TableData tableData, String myUsername, boolean currentUserSittingAndSatDown) {
        // Tables that are not ring or play-now hide the panel and return before the cast below.
        // The cast relies on those two table types carrying RingSummariesData.
        if (!tableData.isRingOrPlayNow()) {
            closeWaitList();
            return;
        }
        // Stored before the update because the adapter compares each name with it to pick the
        // "you" row and the button text.
        this.myUsername = myUsername;
        RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
        updateWaitList(ringSummariesData.getId(), ringSummariesData.getMaxPlayers(), ringSummariesData.getPlayerCount(), ringSummariesData.isImSitOnTheTable(), currentUserSittingAndSatDown, ringSummariesData.getWaitingListName());
    }

    public void onRingSummaryChanged(RingSummariesData item, boolean currentUserSittingAndSatDown) {
        updateWaitList(item.getId(), item.getMaxPlayers(), item.getPlayerCount(), item.isImSitOnTheTable(), currentUserSittingAndSatDown, item.getWaitingListName());
    }

    public void updateWaitList(TableData tableData, boolean currentUserSittingAndSatDown) {
        RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
        // Unlike the other paths, this one treats the user as seated when the table data has
        // non-null data for the current user, instead of using the summary's flag.
        updateWaitList(ringSummariesData.getId(), ringSummariesData.getMaxPlayers(), ringSummariesData.getPlayerCount(), tableData.getMyData() != null, currentUserSittingAndSatDown, ringSummariesData.getWaitingListName());
    }

    private void updateWaitList(int id, int maxPlayers, int playersCount, boolean iamSitOnTheTable, boolean currentUserSittingAndSatDown, List<String> waitingListNames) {
        tableId = id;
        // For example, with 6 of 6 seats filled, the user not seated here, and
        // currentUserSittingAndSatDown true, the panel opens. With 5 of 6 seats, or with the user
        // already seated, it closes.
        boolean shouldOpenWaitList = playersCount == maxPlayers && !iamSitOnTheTable && currentUserSittingAndSatDown;
        if (shouldOpenWaitList) {
            // Only the panel's appearance is delayed. The names and the button text are refreshed
            // at once.
            mainHandler.postDelayed(showListRunnable, SHOW_WAIT_LIST_DELAY);
            waitListAdapter.updateData(waitingListNames);
        } else {
            closeWaitList();
        }
    }

    private void closeWaitList() {
        // Cancels a pending delayed show, so a queued runnable cannot reopen the panel after it
        // has been closed.
        mainHandler.removeCallbacks(showListRunnable);
        waitListContainer.setVisibility(View.GONE);
    }

    private void showWaitListContainer() {
        waitListContainer.setVisibility(View.VISIBLE);
        // toggleWaitListContent writes expandListContent. Each show therefore uses the last
        // user choice, or the restored or default flag.
        waitListContentContainer.setVisibility(expandListContent ? View.VISIBLE : View.GONE);
        updateToggleImage(waitListContentContainer.getVisibility() == View.VISIBLE);
    }


    static class WaitPlayerViewHolder extends RecyclerView.ViewHolder {

        PokerTextView positionOfPlayer;
        PokerTextView nameOfPlayer;

        WaitPlayerViewHolder(View itemView) {
            super(itemView);
            positionOfPlayer = itemView.findViewById(R.id.wait_list_position);
            nameOfPlayer = itemView.findViewById(R.id.wait_list_player_name);
        }
    }

    static class HeaderWaitPlayerViewHolder extends RecyclerView.ViewHolder {

        HeaderWaitPlayerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its name text and red colour are set once, at creation. It is created only for
     * TYPE_PLAYER_ME, so recycling never leaks the red style onto another player's row, and
     * binding only updates the position.
     */
    static class MeWaitPlayerViewHolder extends RecyclerView.ViewHolder {

        PokerTextView positionOfPlayer;

        MeWaitPlayerViewHolder(View itemView) {
            super(itemView);
            positionOfPlayer = itemView.findViewById(R.id.wait_list_position);
            PokerTextView nameOfPlayer = itemView.findViewById(R.id.wait_list_player_name);
            nameOfPlayer.setText(R.string.you);
            Context context = nameOfPlayer.getContext();
            Resources resources = context.getResources();
            int textColor = resources.getColor(android.R.color.holo_red_dark);
            nameOfPlayer.setTextColor(textColor);
            positionOfPlayer.setTextColor(textColor);
        }
    }


    class WaitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 always uses the header type. Each other row's type depends on whether its
         * name equals the stored username.
         */
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_PLAYER = 3;
        private static final int TYPE_PLAYER_ME = 2;

        private final ArrayList<String> listOfPlayers = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_list_header_view, parent, false);
                    return new HeaderWaitPlayerViewHolder(header);
                case TYPE_PLAYER:
                    View playerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_list_item_view, parent, false);
                    return new WaitPlayerViewHolder(playerView);
                case TYPE_PLAYER_ME:
                    View playerMe = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_list_item_view, parent, false);
                    return new MeWaitPlayerViewHolder(playerMe);
                default:
                    throw new IllegalStateException("Wrong type!!");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header sits at adapter position 0, so the adapter position doubles as the queue
            // number. The first player is at position 1 and shows "1.".
            String positionOfPlayer = String.format(Locale.getDefault(), "%d.", position);
            if (holder instanceof WaitPlayerViewHolder) {
                WaitPlayerViewHolder waitPlayerViewHolder = (WaitPlayerViewHolder) holder;
                waitPlayerViewHolder.nameOfPlayer.setText(getItem(position));
                waitPlayerViewHolder.positionOfPlayer.setText(positionOfPlayer);
            } else if (holder instanceof MeWaitPlayerViewHolder) {
                MeWaitPlayerViewHolder meWaitPlayerViewHolder = (MeWaitPlayerViewHolder) holder;
                meWaitPlayerViewHolder.positionOfPlayer.setText(positionOfPlayer);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            String item = getItem(position);
            // This is an exact string match against myUsername, which stays an empty string until
            // updateData stores a real name.
            if (item.equals(myUsername)) {
                return TYPE_PLAYER_ME;
            } else {
                return TYPE_PLAYER;
            }
        }

        @Override
        public int getItemCount() {
            // The plus one is for the header.
            return listOfPlayers.size() + 1;
        }

        private String getItem(int position) {
            // Only called for positions 1 and above. Position 0 would index -1 and throw.
            return listOfPlayers.get(position - 1); // -1 for header
        }

        /**
         * Replaces the whole list, then recomputes the registration flag and the button text from
         * the server's names, overriding the optimistic flip made on tap. A null list is shown as
         * just the header, and the user counts as not registered. notifyDataSetChanged then
         * rebinds every row.
         */
        void updateData(List<String> usernames) {
            listOfPlayers.clear();
            if (usernames != null) {
                listOfPlayers.addAll(usernames);
                // When WaitListUtil finds the current username in the new list, the user counts as
                // registered and the button offers Leave. Otherwise it offers Wait.
                if (WaitListUtil.isPlayerInList(myUsername, listOfPlayers)) {
                    registeredToWaitList = true;
                    waitListJoinButton.setText(textLeave);
                } else {
                    registeredToWaitList = false;
                    waitListJoinButton.setText(textWait);
                }
            } else {
                registeredToWaitList = false;
                waitListJoinButton.setText(textWait);
            }
            notifyDataSetChanged();
        }
    }
}

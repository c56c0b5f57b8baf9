/*
 * Feeds the lobby filter screen. From a Filters selection, the lobby settings and the server's
 * game variant lists, it builds a flat list of FilterItems: one header row per section, each
 * followed by that section's options. The list is handed to the base adapter to apply
 * asynchronously. updateTypeAndFilters stores its arguments so resetData can rebuild the same list
 * later, and updateItem refreshes one header's shown value from a Filters after the user picks an
 * option.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameVariant;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FiltersRecyclerAdapter extends ExpandableRecyclerAdapter<FilterItem>
{
    /**
     * The last arguments given to updateTypeAndFilters, kept so resetData can rebuild the list
     * from them.
     */
    private Filters filters;
    private boolean isPlayNowAndRingPage;
    private LobbyFilterSettings lobbyFilterSettings;
    private GameFilters gameFilters;

    public FiltersRecyclerAdapter(ItemHolderFactory itemHolderFactory, 
                                  RecyclerViewBinder<FilterItem> binder)
    {
        super(itemHolderFactory, binder,false);
    }

    public void updateTypeAndFilters(Filters filters, boolean isPlayNowAndRingPage,
                                     LobbyFilterSettings lobbyFilterSettings,
                                     GameFilters gameFilters)
    {
        this.filters = filters;
        this.isPlayNowAndRingPage = isPlayNowAndRingPage;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.gameFilters = gameFilters;
        // The list is built inside a lambda handed to the base adapter's updateListAsync; the
        // fields are stored first so a later resetData sees the same inputs.
        updateListAsync(() -> getFilterItems
                ( filters, isPlayNowAndRingPage,lobbyFilterSettings, gameFilters));
    }

    /**
     * Requires an earlier updateTypeAndFilters call, because with filters still null
     * getFilterItems fails on filters.getVariant().
     */
    public void resetData()
    {
        updateListAsync(() -> getFilterItems
                (filters, isPlayNowAndRingPage, lobbyFilterSettings, gameFilters));
    }

    /**
     * Switches on item.ItemId, which for header rows is the section id. It copies the current
     * choice from filters into the row's filterValue in place, then redraws that position. Privacy
     * becomes 1 or 0, the same values its option rows carry, and an id outside the five sections
     * throws.
     */
    public void updateItem(int position, Filters filters, FilterItem item)
    {
        switch (item.ItemId)
        {
            case Filters.LIMIT_ID:
                item.filterValue = (filters.getLimit());
                break;
            case Filters.SPEED_ID:
                item.filterValue  = (filters.getSpeed());
                break;
            case Filters.STAKE_ID:
                item.filterValue = (filters.getStake());
                break;
            case Filters.PRIVACY_ID:
                item.filterValue  = (filters.isShowPrivate() ? 1 : 0);
                break;
            case Filters.VARIANT_ID:
                item.filterValue  = (filters.getVariant());
                break;
            default:
                throw new IllegalArgumentException("Must implement new variant id!");
        }
        notifyItemChanged(position);
    }

    /**
     * Sections come in a fixed order: game type, limit, speed, stake, then privacy when allowed.
     * Each header is built with group -1 and the current choice as filterValue, followed by option
     * rows whose groupId is the section id.
     */
    private List<FilterItem> getFilterItems
            (Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings,
             GameFilters gameFilters)
    {
        // Group -1 marks the expandable header of each filter section
        ArrayList<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(R.string.game_type, Filters.VARIANT_ID,
                        filters.getVariant(), -1));
        createVariantFilterOptions(list, gameFilters);

        list.add(new FilterItem(R.string.limit,
                Filters.LIMIT_ID, filters.getLimit(), -1));
        createLimitFilterOptions(list);

        list.add(new FilterItem(R.string.speed,
                Filters.SPEED_ID,filters.getSpeed(), -1));
        createSpeedFilterOptions(list);

        list.add(new FilterItem(R.string.stake,
                Filters.STAKE_ID, filters.getStake(), -1));
        createStakeFilterOptions(list);
        
        // lobbyFilterSettings is read only when isPlayNowAndRingPage is false, so the first test
        // keeps it from being dereferenced on that page.
        if(!isPlayNowAndRingPage && lobbyFilterSettings.isShowPrivacy() &&
                !lobbyFilterSettings.isShowPrivateTablesInMainLobby())
        {
            list.add(new FilterItem(R.string.privacy, Filters.PRIVACY_ID,
                    filters.isShowPrivate() ? 1 : 0, -1));
            createPrivacyFilterOptions(list);
        }
        return list;
    }

    private void createVariantFilterOptions(ArrayList<FilterItem> list, GameFilters gameFilters)
    {
        // A null gameFilters leaves all three lists null, which shows every group and every
        // variant.
        List<GameVariant> holdemVariants = (gameFilters) == null ? null : gameFilters.getHoldemVariants();
        List<GameVariant> omahaVariants = (gameFilters) == null ? null : gameFilters.getOmahaVariants();
        List<GameVariant> otherGameVariants = (gameFilters) == null ? null : gameFilters.getOtherGameFilter();
        // filterId and trackingId number the game type rows in order. trackingId advances after
        // each call even when a variant is skipped, so an item's id depends only on its slot. With
        // all lists null the ids are: Any 0, Hold'em header 1, its variants 2 to 5, Omaha header
        // 6, its variants 7 to 18, other games header 19, and its variants 20 to 27.
        int filterId = 0;
        int trackingId = 0;
        // The Any row is a sub header with isSubHeaderEnabled true; the three group headers below
        // pass false.
        list.add(new FilterItem(filterId,
                Filters.FILTER_VARIANT_ANY, Filters.VARIANT_ID, true, true));
        trackingId++;
        
        // A null list shows the group unfiltered, while an empty list drops the whole group,
        // header included.
        if (holdemVariants == null || !holdemVariants.isEmpty())
        {
            filterId = trackingId;
            list.add(new FilterItem(filterId, Filters.FILTER_HOLDEM_HEADER,
                    Filters.VARIANT_ID, true, false));
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_TEXAS_HOLDEM, holdemVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_SIX_PLUS_HOLDEM, holdemVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_TEXAS_HOLDEM_ROCK, holdemVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_TEXAS_HOLDEM_CAP, holdemVariants);
            trackingId++;
        }
        if (omahaVariants == null || !omahaVariants.isEmpty())
        {
            filterId = trackingId;
            list.add(new FilterItem(filterId, Filters.FILTER_OMAHA_HEADER,
                    Filters.VARIANT_ID, true, false));
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA_HI_LO, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA3, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA5, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA5_HI_LO, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA6, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA7, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA_CAP, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA_5_CAP, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA_6_CAP, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_OMAHA_7_CAP, omahaVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_TRI_OMAHA, omahaVariants);
            trackingId++;
        }
        if (otherGameVariants == null || !otherGameVariants.isEmpty())
        {
            filterId = trackingId;
            list.add(new FilterItem(filterId, Filters.FILTER_OTHER_GAMES_HEADER,
                    Filters.VARIANT_ID, true, false));
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_SEVEN_STUD, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_SEVEN_STUD_HI_LO, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_RAZZ, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_BADUGI, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_2_7_TRIPLE_DRAW, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_FIVE_CARD_DRAW, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_BADEUCEY, otherGameVariants);
            trackingId++;
            addFilterIfSupported(list, trackingId, Filters.FILTER_VARIANT_MIX_TABLE, otherGameVariants);
        }
    }
    
    private void addFilterIfSupported
            (ArrayList<FilterItem> list, int id, int mappedId,List<GameVariant> gameVariants)
    {
        // A missing variant list means every variant is supported
        boolean isSupportedVariant = 
                (gameVariants == null) ||
                        (gameVariants != null && gameVariants
                                .stream().anyMatch(e -> e.getVariant() == mappedId));
        // A variant is kept only when the server's list holds exactly mappedId as a
        // GameVariant.getVariant() value. id becomes the row's item id and mappedId becomes its
        // filterValue.
        if(isSupportedVariant)
        {
            list.add(new FilterItem(
                    id, mappedId, Filters.VARIANT_ID));
        }
    }

    /**
     * Item ids restart at 1 in each section, and ANY comes first, so it is the top option under
     * its header.
     */
    private void createLimitFilterOptions(ArrayList<FilterItem> list)
    {
        list.add(new FilterItem(1, Filters.FILTER_LIMIT_ANY, Filters.LIMIT_ID));
        list.add(new FilterItem(2, Filters.FILTER_LIMIT_NO, Filters.LIMIT_ID));
        list.add(new FilterItem(3, Filters.FILTER_LIMIT_POT, Filters.LIMIT_ID));
        list.add(new FilterItem(4, Filters.FILTER_LIMIT_FIXED, Filters.LIMIT_ID));
    }

    private void createStakeFilterOptions(ArrayList<FilterItem> list)
    {
        list.add(new FilterItem(1, Filters.FILTER_STAKE_ANY, Filters.STAKE_ID));
        list.add(new FilterItem(2, Filters.FILTER_STAKE_MICRO, Filters.STAKE_ID));
        list.add(new FilterItem(3, Filters.FILTER_STAKE_LOW, Filters.STAKE_ID));
        list.add(new FilterItem(4, Filters.FILTER_STAKE_MED, Filters.STAKE_ID));
        list.add(new FilterItem(5, Filters.FILTER_STAKE_HIGH, Filters.STAKE_ID));
    }

    /**
     * Fast is listed before Normal even though FILTER_SPEED_FAST is 2 and FILTER_SPEED_NORMAL is
     * 1; row order follows these calls, not the values.
     */
    private void createSpeedFilterOptions(ArrayList<FilterItem> list)
    {
        list.add(new FilterItem(1, Filters.FILTER_SPEED_ANY, Filters.SPEED_ID));
        list.add(new FilterItem(2, Filters.FILTER_SPEED_FAST, Filters.SPEED_ID));
        list.add(new FilterItem(3, Filters.FILTER_SPEED_NORMAL, Filters.SPEED_ID));
    }

    private void createPrivacyFilterOptions(ArrayList<FilterItem> list)
    {
        // The values 1 and 0 match how updateItem and getFilterItems map isShowPrivate, and
        // getResIdForFilterValue shows 0 as public and 1 as private.
        list.add(new FilterItem(1, 1, Filters.PRIVACY_ID));
        list.add(new FilterItem(2, 0, Filters.PRIVACY_ID));
    }

}

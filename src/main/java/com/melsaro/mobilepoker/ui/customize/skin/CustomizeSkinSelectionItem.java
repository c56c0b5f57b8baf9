/*
 * Immutable row model for the skin selection lists. An item is either name-based, holding a
 * drawable or size name, or pattern-based, holding a prefix and suffix that wrap DEFAULT_CARD when
 * the name is empty. getNonNullName gives the effective name in both cases. Static get*Items
 * factories build each category's list with ids from 0 and mark as selected the item whose
 * effective name equals the value read from ThemeManager. Because the flag never changes after
 * construction, copy makes a new item to reselect, and getSkinId turns the name or suffix into the
 * number that skin categories save.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.text.TextUtils;

import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomizeSkinSelectionItem extends RecyclerData {

    /**
     * Size names serve at once as item names, string lookup keys and saved values.
     * DEFAULT_PLAYER_CARD_SIZE is passed as the default to getPlayerCardSize.
     */
    public static String PLAYER_CARD_SIZE_NORMAL = "player_card_size_normal";
    public static String PLAYER_CARD_SIZE_LARGE = "player_card_size_large";
    public static String PLAYER_CARD_SIZE_VERY_LARGE = "player_card_size_very_large";
    public static String DEFAULT_PLAYER_CARD_SIZE = PLAYER_CARD_SIZE_NORMAL;

    public static String TABLE_CARD_SIZE_NORMAL = "table_card_size_normal";
    public static String TABLE_CARD_SIZE_LARGE = "table_card_size_large";
    public static String TABLE_CARD_SIZE_VERY_LARGE = "table_card_size_very_large";
    public static String DEFAULT_TABLE_CARD_SIZE = TABLE_CARD_SIZE_NORMAL;

    private final String name;
    private final String prefix;
    private final String suffix;
    private final boolean selected;

    /**
     * DEFAULT_CARD is the face placed between prefix and suffix for pattern-based items, and it is
     * the default passed when reading the card front.
     */
    public static String DEFAULT_CARD = "table_spade_a";
    public static String DEFAULT_CARD_2 = "table_heart_a";
    public static String DEFAULT_CARD_3 = "table_diamond_a";
    public static String DEFAULT_CARD_4 = "table_club_a";

    /**
     * Selection is decided once here by comparing the effective name with selectedName, so a null
     * selectedName means not selected. Example: prefix "card_", suffix "_2" and a null name give
     * "card_table_spade_a_2", which must equal the stored card front value for the item to be
     * selected.
     */
    private CustomizeSkinSelectionItem(int id,
                                       String prefix,
                                       String suffix,
                                       String name,
                                       String selectedName) {
        super(id);
        this.prefix = prefix;
        this.suffix = suffix;
        this.name = name;
        this.selected = getNonNullName(name, prefix, suffix).equals(selectedName);
    }

    /**
     * Used by copy to set the flag directly without comparing names again.
     */
    private CustomizeSkinSelectionItem(int id,
                                       String prefix,
                                       String suffix,
                                       String name,
                                       boolean selected) {
        super(id);
        this.prefix = prefix;
        this.suffix = suffix;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Name-based form: prefix and suffix stay null, and getSkinId relies on that to take the
     * trailing-digit path.
     */
    private CustomizeSkinSelectionItem(int id, String drawableName, String selectedName) {
        this(id, null, null, drawableName, selectedName);
    }

    /**
     * Keeps the int id, prefix, suffix and name, and changes only the flag, so deselectAllButThis
     * can still match items by id across copies.
     */
    public static CustomizeSkinSelectionItem copy(CustomizeSkinSelectionItem item, boolean selectedOverride) {
        return new CustomizeSkinSelectionItem(item.getIntId(), item.prefix, item.suffix, item.name, selectedOverride);
    }

    public String getNonNullName() {
        return getNonNullName(this.name, this.prefix, this.suffix);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * An empty or null name yields prefix + DEFAULT_CARD + suffix; for example, "card_" +
     * "table_spade_a" + "_5" gives "card_table_spade_a_5".
     */
    private static String getNonNullName(String name, String prefix, String suffix) {
        return TextUtils.isEmpty(name) ? prefix + CustomizeSkinSelectionItem.DEFAULT_CARD + suffix : name;
    }

    /**
     * Ids 0 to 3 follow list position and are unique within the list, which deselectAllButThis
     * needs. Only the name equal to the stored card back is selected.
     */
    public static List<CustomizeSkinSelectionItem> getCardBackItems(ThemeManager themeManager) {
        String cardBackId = themeManager.getCardBack();
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, "card_back", cardBackId));
        items.add(new CustomizeSkinSelectionItem(1, "card_back_2", cardBackId));
        items.add(new CustomizeSkinSelectionItem(2, "card_back_3", cardBackId));
        items.add(new CustomizeSkinSelectionItem(3, "card_back_4", cardBackId));
        return items;
    }

    /**
     * Card front items are pattern-based. The suffixes _2, _3, _5 and _6 are the skin ids later
     * parsed by getSkinId, and item 0's empty suffix gives a null id.
     */
    public static List<CustomizeSkinSelectionItem> getCardFrontItems(ThemeManager themeManager) {
        String cardFrontId = themeManager.getCardFront(CustomizeSkinSelectionItem.DEFAULT_CARD);
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, "card_", "", null, cardFrontId));
        items.add(new CustomizeSkinSelectionItem(1, "card_", "_2", null, cardFrontId));
        items.add(new CustomizeSkinSelectionItem(2, "card_", "_3", null, cardFrontId));
        items.add(new CustomizeSkinSelectionItem(3, "card_", "_5", null, cardFrontId));
        items.add(new CustomizeSkinSelectionItem(4, "card_", "_6", null, cardFrontId));
        return items;
    }

    public static List<CustomizeSkinSelectionItem> getTableItems(ThemeManager themeManager) {
        // The selection mark is judged against the table stored for REGULAR_LANDSCAPE.
        String tableId = themeManager.getPokerTable(ScreenOrientation.REGULAR_LANDSCAPE);
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, "table", tableId));
        items.add(new CustomizeSkinSelectionItem(1, "table_2", tableId));
        items.add(new CustomizeSkinSelectionItem(2, "table_3", tableId));
        items.add(new CustomizeSkinSelectionItem(3, "table_4", tableId));
        return items;
    }

    public static List<CustomizeSkinSelectionItem> getTableBackgroundItems(ThemeManager themeManager) {
        // The selection mark is judged against the background stored for ANY orientation.
        String tableBackgroundId = themeManager.getPokerTableBackground(ScreenOrientation.ANY);
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, "table_background", tableBackgroundId));
        items.add(new CustomizeSkinSelectionItem(1, "table_background_2", tableBackgroundId));
        items.add(new CustomizeSkinSelectionItem(2, "table_background_3", tableBackgroundId));
        items.add(new CustomizeSkinSelectionItem(3, "table_background_4", tableBackgroundId));
        return items;
    }

    /**
     * Size lists are name-based with three entries. The current size, read with
     * DEFAULT_PLAYER_CARD_SIZE passed as the default, decides which entry is selected.
     */
    public static List<CustomizeSkinSelectionItem> getPlayerCardSizeItems(ThemeManager themeManager) {
        String playerCardSize = themeManager.getPlayerCardSize(CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, CustomizeSkinSelectionItem.PLAYER_CARD_SIZE_NORMAL, playerCardSize));
        items.add(new CustomizeSkinSelectionItem(1, CustomizeSkinSelectionItem.PLAYER_CARD_SIZE_LARGE, playerCardSize));
        items.add(new CustomizeSkinSelectionItem(2, CustomizeSkinSelectionItem.PLAYER_CARD_SIZE_VERY_LARGE, playerCardSize));
        return items;
    }

    public static List<CustomizeSkinSelectionItem> getTableCardSizeItems(ThemeManager themeManager) {
        String tableCardSize = themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE);
        List<CustomizeSkinSelectionItem> items = new ArrayList<>();
        items.add(new CustomizeSkinSelectionItem(0, CustomizeSkinSelectionItem.TABLE_CARD_SIZE_NORMAL, tableCardSize));
        items.add(new CustomizeSkinSelectionItem(1, CustomizeSkinSelectionItem.TABLE_CARD_SIZE_LARGE, tableCardSize));
        items.add(new CustomizeSkinSelectionItem(2, CustomizeSkinSelectionItem.TABLE_CARD_SIZE_VERY_LARGE, tableCardSize));
        return items;
    }

    /**
     * For name-based items, "table_3" gives 3 and "table" gives null. Such an item needs a
     * non-empty name here, or substring throws. For pattern-based items, a non-empty suffix drops
     * its first character, so "_6" gives 6, while an empty suffix gives null.
     */
    public Integer getSkinId() {
        if (TextUtils.isEmpty(prefix) && TextUtils.isEmpty(suffix)) {
            // Name-based items: the id is the trailing digit of the name, if any
            String idString = this.name.substring(this.name.length() - 1);
            try {
                return Integer.parseInt(idString);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!TextUtils.isEmpty(suffix)) {
                return Integer.parseInt(suffix.substring(1));
            }
        }

        return null;
    }

    /**
     * Equality covers name, prefix, suffix and selected but not the RecyclerData id, so two items
     * that differ only in id are equal; hashCode uses the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomizeSkinSelectionItem that = (CustomizeSkinSelectionItem) o;
        return selected == that.selected && Objects.equals(name, that.name) && Objects.equals(prefix, that.prefix) && Objects.equals(suffix, that.suffix);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, prefix, suffix, selected);
    }
}

package com.melsaro.mobilepoker.communication.server.messages.data;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.shop.ShopConfig;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the screens need to know about the site's rules and look. The server's "Settings"
 * message fills the PascalCase keys below; the skin settings ("SkinsInfo") and skin colours (remote
 * config) are attached by PokerData each time the settings are read, and the getters that read
 * them say so. Keys the server leaves out keep the defaults below.
 */
public class SettingsData implements Serializable {

    /**
     * Comma-separated codes of the currencies the lobby offers, e.g. "USD,EUR".
     */
    @JsonProperty("Currencies")
    private String currencies = "";

    @JsonProperty("CurrencyStakesInfo")
    private List<CurrencyStakesInfo> currencyStakeInfo = new ArrayList<>();

    @JsonProperty("RakebackLevelStructures")
    private List<RakebackLevelStructure> rakebackLevelStructures = new ArrayList<>();

    @JsonProperty("Banners")
    private List<BannerData> banners = new ArrayList<>();

    /**
     * A banner is placed after every that many table rows; 0 or less shows no banners.
     */
    @JsonProperty("BannersMobilesEvery")
    private int bannersMobilesEvery;

    @JsonProperty("BountySpellDescriptions")
    private List<BountySpellDescriptionModel> bountySpellDescriptions = new ArrayList<>();

    @JsonProperty("TrustLevel")
    private TrustLevel trustLevel = new TrustLevel(0);

    @JsonProperty("Welcome")
    private String welcome;

    @JsonProperty("ShowPopup")
    private boolean showPopup;

    @JsonProperty("PopupTitle")
    private String popupTitle;

    @JsonProperty("PopupText")
    private String popupText;

    /**
     * Unix time in seconds after which the popup is no longer shown.
     */
    @JsonProperty("PopupExpirationDate")
    private long popupExpirationDate;

    /**
     * A tournament the popup advertises; 0 for a plain popup.
     */
    @JsonProperty("PopupIdTournament")
    private int popupIdTournament;

    @JsonProperty("EmailMustBeVerified")
    private boolean emailMustBeVerified;

    @JsonProperty("WithdrawalRequireVerification")
    private boolean withdrawalRequireVerification;

    /**
     * The first deposit needs a completed profile.
     */
    @JsonProperty("UpdateProfilePriorToFirstDeposit")
    private boolean updateProfilePriorToFirstDeposit;

    @JsonProperty("PlayNowEnabled")
    private boolean playNowEnabled;

    @JsonProperty("LobbyChatEnabled")
    private boolean lobbyChatEnabled;

    /**
     * Players who only watch a table may chat there.
     */
    @JsonProperty("ObserverChatEnabled")
    private boolean observerChatEnabled;

    /**
     * Seated players who sit out may chat.
     */
    @JsonProperty("SitoutPlayerChatEnabled")
    private boolean sitoutPlayerChatEnabled;

    @JsonProperty("ChatConfig")
    private ChatConfig chatConfig = new ChatConfig();

    /**
     * Minimum seconds between two GIF emoticons at a table, from anyone and from the same player.
     */
    @JsonProperty("EmoticonDelayGlobal")
    private int emoticonDelayGlobal;

    @JsonProperty("EmoticonDelayPerPlayer")
    private int emoticonDelayPerPlayer;

    /**
     * Sending an emoticon beyond the free count costs extra virtual currency.
     */
    @JsonProperty("ChargeExtraEmoticon")
    private boolean chargeExtraEmoticon;

    @JsonProperty("ExtraEmoticonCost")
    private int extraEmoticonCost;

    @JsonProperty("ExtraBubbleCost")
    private int extraBubbleCost;

    /**
     * Seconds a player has to act at fast and at normal tables.
     */
    @JsonProperty("TimeToPlayFast")
    private int timeToPlayFast;

    @JsonProperty("TimeToPlayNormal")
    private int timeToPlayNormal;

    /**
     * Length of the synchronized hourly tournament break.
     */
    @JsonProperty("TournamentBreakMinutes")
    private int tournamentBreakMinutes;

    @JsonProperty("AddOnBreakDuration")
    private int addOnBreakDuration;

    /**
     * Comma-separated app version codes that get the refer-a-friend and the bonuses gift tabs.
     */
    @JsonProperty("RafEnabled")
    private String rafEnabled = "";

    @JsonProperty("FbdEnabled")
    private String fbdEnabled = "";

    @JsonProperty("LobbyDrawerSettings")
    private LobbyDrawerSettings lobbyDrawerSettings = new LobbyDrawerSettings();

    @JsonProperty("LobbyFilterSettings")
    private LobbyFilterSettings lobbyFilterSettings = new LobbyFilterSettings();

    @JsonProperty("ShopConfig")
    private ShopConfig shopConfig = new ShopConfig();

    @JsonIgnore
    private List<Integer> rafEnabledList = new ArrayList<>();

    @JsonIgnore
    private List<Integer> fbdEnabledList = new ArrayList<>();

    @JsonIgnore
    private SkinSettingsData skinSettings = new SkinSettingsData();

    @JsonIgnore
    private SkinColorsData skinColors = new SkinColorsData();

    public String getCurrencies() {
        return currencies;
    }

    public List<CurrencyStakesInfo> getCurrencyStakeInfo() {
        return currencyStakeInfo;
    }

    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    public List<BannerData> getBanners() {
        return banners;
    }

    public int getBannersMobilesEvery() {
        return bannersMobilesEvery;
    }

    public List<BountySpellDescriptionModel> getBountySpellDescriptions() {
        return bountySpellDescriptions;
    }

    public TrustLevel getTrustLevel() {
        return trustLevel;
    }

    public String getWelcome() {
        return welcome;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupText() {
        return popupText;
    }

    public long getPopupExpirationDate() {
        return popupExpirationDate;
    }

    public int getPopupIdTournament() {
        return popupIdTournament;
    }

    public boolean isEmailMustBeVerified() {
        return emailMustBeVerified;
    }

    public boolean isWithdrawalRequireVerification() {
        return withdrawalRequireVerification;
    }

    public boolean isUpdateProfilePriorToFirstDeposit() {
        return updateProfilePriorToFirstDeposit;
    }

    public boolean shouldHavePlayNow() {
        return playNowEnabled;
    }

    public boolean isLobbyChatEnabled() {
        return lobbyChatEnabled;
    }

    public boolean isObserverChatEnabled() {
        return observerChatEnabled;
    }

    public boolean isSitoutPlayerChatEnabled() {
        return sitoutPlayerChatEnabled;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    /**
     * Table chat is on when the chat config has both global chat and text chat on.
     */
    public boolean isChatEnabled() {
        return chatConfig.isGlobalChatEnabled() && chatConfig.isChatEnabled();
    }

    public int getEmoticonDelayGlobal() {
        return emoticonDelayGlobal;
    }

    public int getEmoticonDelayPerPlayer() {
        return emoticonDelayPerPlayer;
    }

    public boolean isChargeExtraEmoticon() {
        return chargeExtraEmoticon;
    }

    public int getExtraEmoticonCost() {
        return extraEmoticonCost;
    }

    public int getExtraBubbleCost() {
        return extraBubbleCost;
    }

    public int getTimeToPlayFast() {
        return timeToPlayFast;
    }

    public int getTimeToPlayNormal() {
        return timeToPlayNormal;
    }

    public int getTournamentBreakMinutes() {
        return tournamentBreakMinutes;
    }

    public int getAddOnBreakDuration() {
        return addOnBreakDuration;
    }

    public LobbyDrawerSettings getLobbyDrawerSettings() {
        return lobbyDrawerSettings;
    }

    public LobbyFilterSettings getLobbyFilterSettings() {
        return lobbyFilterSettings;
    }

    public boolean shouldShowPrivateTablesInMainLobby() {
        return lobbyFilterSettings.isShowPrivateTablesInMainLobby();
    }

    public ShopConfig getShopConfig() {
        return shopConfig;
    }

    /**
     * The ids listed in RafEnabled. Entries that are not numbers are skipped.
     */
    public List<Integer> parseRafEnabled() {
        return parseIds(rafEnabled);
    }

    /**
     * The ids listed in FbdEnabled. Entries that are not numbers are skipped.
     */
    public List<Integer> parseFbdEnabled() {
        return parseIds(fbdEnabled);
    }

    private static List<Integer> parseIds(String ids) {
        List<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            return result;
        }
        for (String id : ids.split(",")) {
            try {
                result.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public void setRafEnabledList(List<Integer> rafEnabledList) {
        this.rafEnabledList = rafEnabledList;
    }

    public void setFbdEnabledList(List<Integer> fbdEnabledList) {
        this.fbdEnabledList = fbdEnabledList;
    }

    /**
     * The bonuses tab shows for the ids listed in FbdEnabled; the gifts dialog asks with the
     * default currency's id.
     */
    public boolean shouldHaveGiftsBonusesTab(int currencyId) {
        return fbdEnabledList.contains(currencyId);
    }

    /**
     * The refer-a-friend tab shows for the ids listed in RafEnabled; the gifts dialog asks with the
     * default currency's id.
     */
    public boolean shouldHaveReferBonusesTab(int currencyId) {
        return rafEnabledList.contains(currencyId);
    }

    public void setSkinSettings(SkinSettingsData skinSettings) {
        this.skinSettings = skinSettings;
        shopConfig.setEmoticonRedirectButtons(skinSettings != null ? skinSettings.emoticonRedirectButtons : null);
        if (skinSettings != null) lobbyDrawerSettings.setSkinSettings(skinSettings);
    }

    public void setSkinColors(SkinColorsData skinColors) {
        this.skinColors = skinColors;
    }

    // The getters below read the attached skin settings.

    public boolean areAccessLimitedTablesAtTop() {
        return skinSettings.accessLimitedTablesOnTop;
    }

    public List<ContactData> getContacts() {
        return skinSettings.contacts;
    }

    /**
     * The first contact marked as messenger, or null when there is none.
     */
    public ContactData getMessengerContact() {
        if (skinSettings.contacts != null) {
            for (ContactData contact : skinSettings.contacts) {
                if (contact.isMessenger()) {
                    return contact;
                }
            }
        }
        return null;
    }

    public String getDefaultLanguage() {
        return skinSettings.defaultLanguage;
    }

    public List<LanguageData> getLanguages() {
        return skinSettings.languages;
    }

    public boolean getEnableTablesCount() {
        return skinSettings.enableTableCount;
    }

    public boolean getEnableRingCount() {
        return skinSettings.enableRingCount;
    }

    public boolean getEnableTournamentCount() {
        return skinSettings.enableTournamentCount;
    }

    public boolean getEnableIdlePlayersCount() {
        return skinSettings.enableIdlePlayersCount;
    }

    public boolean getEnableOnlinePlayersCount() {
        return skinSettings.enableOnlinePlayersCount;
    }

    /**
     * Minutes without interaction before the player is logged out.
     */
    public int getLogoutInactivityTime() {
        return skinSettings.logoutInactivityTimeMinutes;
    }

    public boolean isEnableLogoutAfterInactivity() {
        return skinSettings.isEnableLogoutAfterInactivity;
    }

    public int getNumberOfServerAvatars() {
        return skinSettings.avatarCount;
    }

    public boolean shouldUseServerAvatars() {
        return skinSettings.useServerAvatar;
    }

    public boolean shouldUseLocalAvatarUpload() {
        return skinSettings.useLocalAvatarUpload;
    }

    public boolean useBiometrics() {
        return skinSettings.useBiometrics;
    }

    public String getTermsAndConditionsLink() {
        return skinSettings.termsAndConditionsLink;
    }

    public boolean shouldShowTermsAndConditions() {
        return skinSettings.showTermsAndConditions;
    }

    public boolean isVersionBeta() {
        return skinSettings.isVersionBeta;
    }

    public boolean shouldShowForgotPassword() {
        return skinSettings.shouldShowForgotPassword;
    }

    public boolean shouldShowSignUp() {
        return skinSettings.shouldShowSignUp;
    }

    /**
     * The page the sign-up screen opens, or null when the skin has none.
     */
    public String getWebSignUpUrl() {
        return skinSettings.webSignUpUrl;
    }

    public boolean isRakebackEnabled() {
        return skinSettings.rakebackEnabled;
    }

    public boolean isShopDialogEnabled() {
        return skinSettings.isShopDialogEnabled;
    }

    public boolean isShowCurrencyIcon() {
        return skinSettings.showCurrencyIcon;
    }

    public boolean isShowPotWithRakeAmount() {
        return skinSettings.showPotWithRakeAmount;
    }

    public boolean isSimpleRing() {
        return skinSettings.isSimpleRing;
    }

    public boolean shouldHideCurrencySymbol() {
        return skinSettings.shouldHideCurrencySymbol;
    }

    public boolean shouldShortenNumbers() {
        return skinSettings.shouldShortenNumbers;
    }

    public boolean shouldHoldemCardsBeNextToEachOther() {
        return skinSettings.shouldHoldemCardsBeNextToEachOther;
    }

    public boolean shouldShowTableInfo() {
        return skinSettings.showTableInfo;
    }

    public boolean shouldShowVerifiedStatus() {
        return skinSettings.shouldShowVerifiedStatus;
    }

    public boolean isClubEnabled() {
        return skinSettings.isClubEnabled;
    }

    public boolean shouldShowMessengerFab() {
        return skinSettings.showMessengerFab;
    }

    public boolean shouldHaveRing() {
        return skinSettings.shouldHaveRing;
    }

    public boolean shouldHaveTournament() {
        return skinSettings.shouldHaveTournament;
    }

    public boolean shouldHaveSitNGo() {
        return skinSettings.shouldHaveSitNGo;
    }

    public boolean shouldHaveSpinNGo() {
        return skinSettings.shouldHaveSpinNGo;
    }

    public boolean shouldHaveDeposit() {
        return skinSettings.shouldHaveDeposit;
    }

    public boolean shouldHaveWithdraw() {
        return skinSettings.shouldHaveWithdraw;
    }

    public boolean shouldHaveTransfer() {
        return skinSettings.shouldHaveTransfer;
    }

    public boolean shouldHaveHistory() {
        return skinSettings.shouldHaveHistory;
    }

    public boolean shouldHaveVerify() {
        return skinSettings.shouldHaveVerify;
    }

    public boolean shouldHaveGiftsTicketsTab() {
        return skinSettings.shouldHaveGiftsTicketsTab;
    }

    public boolean shouldHaveGiftsRakeBackTab() {
        return skinSettings.shouldHaveGiftsRakeBackTab;
    }

    public boolean shouldHaveTournamentInfoTab() {
        return skinSettings.shouldHaveTournamentInfoTab;
    }

    public boolean shouldHavePlayersAndPrizesTab() {
        return skinSettings.shouldHavePlayersAndPrizesTab;
    }

    public boolean shouldHaveTournamentTablesTab() {
        return skinSettings.shouldHaveTournamentTablesTab;
    }

    public boolean shouldHaveTournamentStructureTab() {
        return skinSettings.shouldHaveTournamentStructureTab;
    }

    public boolean shouldShowLobbyTabTitlePortrait() {
        return skinSettings.showLobbyTabTitlePortrait;
    }

    public boolean shouldShowLobbyTabTitleLandscape() {
        return skinSettings.showLobbyTabTitleLandscape;
    }

    public boolean shouldShowTournamentTabTitlePortrait() {
        return skinSettings.showTournamentTabTitlePortrait;
    }

    public boolean shouldShowTournamentTabTitleLandscape() {
        return skinSettings.showTournamentTabTitleLandscape;
    }

    public boolean shouldShowCashierTabTitlePortrait() {
        return skinSettings.showCashierTabTitlePortrait;
    }

    public boolean shouldShowCashierTabTitleLandscape() {
        return skinSettings.showCashierTabTitleLandscape;
    }

    public boolean shouldShowGiftsTabTitlePortrait() {
        return skinSettings.showGiftsTabTitlePortrait;
    }

    public boolean shouldShowGiftsTabTitleLandscape() {
        return skinSettings.showGiftsTabTitleLandscape;
    }

    /**
     * The player's trust level; a payment gateway is offered only up to it.
     */
    public static class TrustLevel implements Serializable {

        private final int value;

        @JsonCreator
        public TrustLevel(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }
    }
}

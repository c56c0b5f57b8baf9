/*
 * Holds the per-skin client settings that arrive as JSON, with each field bound to its JSON key
 * through @JsonProperty. Every field is public and mutable, and callers read the flags directly.
 * When a key is missing from the JSON, Jackson leaves the field at its initializer, so the values
 * written here are the fallback behaviour. Unmarked booleans fall back to false, unmarked Strings
 * to null, and int fields to the numbers shown.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkinSettingsData implements Serializable {

    /**
     * The language code falls back to "en" when the server sends no "defaultLanguage" key. An
     * explicit JSON null would replace it with null.
     */
    @JsonProperty("defaultLanguage")
    public String defaultLanguage = "en";
    @JsonProperty("isClubEnabled")
    public boolean isClubEnabled;

    @JsonProperty("isVersionBeta")
    public boolean isVersionBeta;

    @JsonProperty("showCurrencyIcon")
    public boolean showCurrencyIcon = true;

    @JsonProperty("shouldShowForgotPassword")
    public boolean shouldShowForgotPassword = true;

    @JsonProperty("shouldShowSignUp")
    public boolean shouldShowSignUp = true;
    @JsonProperty("webSignUpUrl")
    public String webSignUpUrl;

    /**
     * The timeout is kept in minutes. With no key in the JSON it stays at 120, that is two hours.
     */
    @JsonProperty("logoutInactivityTimeMinutes")
    public int logoutInactivityTimeMinutes = 120;

    /**
     * These feature and tab switches have no initializer, so each one stays off (false) unless the
     * server sends true for it.
     */
    @JsonProperty("enableBidKeyboard")
    public boolean enableBidKeyboard;
    @JsonProperty("shouldHaveRing")
    public boolean shouldHaveRing;
    @JsonProperty("shouldHaveTournament")
    public boolean shouldHaveTournament;
    @JsonProperty("shouldHaveSitNGo")
    public boolean shouldHaveSitNGo;
    @JsonProperty("shouldHaveSpinNGo")
    public boolean shouldHaveSpinNGo;
    @JsonProperty("shouldHaveDeposit")
    public boolean shouldHaveDeposit;
    @JsonProperty("shouldHaveWithdraw")
    public boolean shouldHaveWithdraw;
    @JsonProperty("shouldHaveTransfer")
    public boolean shouldHaveTransfer;
    @JsonProperty("shouldHaveHistory")
    public boolean shouldHaveHistory;
    @JsonProperty("shouldHaveVerify")
    public boolean shouldHaveVerify;
    @JsonProperty("shouldHaveGiftsTicketsTab")
    public boolean shouldHaveGiftsTicketsTab;
    @JsonProperty("shouldHaveTournamentInfoTab")
    public boolean shouldHaveTournamentInfoTab;
    @JsonProperty("shouldHavePlayersAndPrizesTab")
    public boolean shouldHavePlayersAndPrizesTab;

    @JsonProperty("shouldHaveTournamentTablesTab")
    public boolean shouldHaveTournamentTablesTab;

    @JsonProperty("shouldHaveTournamentStructureTab")
    public boolean shouldHaveTournamentStructureTab;

    /**
     * Unlike the surrounding tab switches, this flag and the count switches below start as true,
     * so a skin has to send false to turn them off.
     */
    @JsonProperty("shouldShowVerifiedStatus")
    public boolean shouldShowVerifiedStatus = true;

    @JsonProperty("shouldHaveGiftsRakeBackTab")
    public boolean shouldHaveGiftsRakeBackTab;

    @JsonProperty("enableTableCount")
    public boolean enableTableCount = true;

    @JsonProperty("enableRingCount")
    public boolean enableRingCount = true;

    @JsonProperty("enableTournamentCount")
    public boolean enableTournamentCount = true;

    @JsonProperty("enableIdlePlayersCount")
    public boolean enableIdlePlayersCount = true;

    @JsonProperty("enableOnlinePlayersCount")
    public boolean enableOnlinePlayersCount = true;

    @JsonProperty("showLeaderboard")
    public boolean showLeaderboard = false;

    @JsonProperty("leaderboardLink")
    public String leaderboardLink;

    @JsonProperty("showTermsAndConditions")
    public boolean showTermsAndConditions;

    @JsonProperty("termsAndConditionsLink")
    public String termsAndConditionsLink;

    @JsonProperty("showLobbyTabTitlePortrait")
    public boolean showLobbyTabTitlePortrait;

    @JsonProperty("showTournamentTabTitlePortrait")
    public boolean showTournamentTabTitlePortrait;

    @JsonProperty("showCashierTabTitlePortrait")
    public boolean showCashierTabTitlePortrait;

    @JsonProperty("showGiftsTabTitlePortrait")
    public boolean showGiftsTabTitlePortrait;

    @JsonProperty("showLobbyTabTitleLandscape")
    public boolean showLobbyTabTitleLandscape;

    @JsonProperty("showTournamentTabTitleLandscape")
    public boolean showTournamentTabTitleLandscape;

    @JsonProperty("showCashierTabTitleLandscape")
    public boolean showCashierTabTitleLandscape;

    @JsonProperty("showGiftsTabTitleLandscape")
    public boolean showGiftsTabTitleLandscape;

    @JsonProperty("showContactUs")
    public boolean showContactUs = false;
    /**
     * This starts as an empty list, so a payload without "contacts" gives an empty list rather
     * than null. An explicit JSON null still sets it to null. Java serialization of an instance
     * also needs ContactData to be Serializable.
     */
    @JsonProperty("contacts")
    public List<ContactData> contacts = new ArrayList<>();

    @JsonProperty("accessLimitedTablesOnTop")
    public boolean accessLimitedTablesOnTop;

    @JsonProperty("shouldShowChangePassword")
    public boolean shouldShowChangePassword = true;

    @JsonProperty("useBiometrics")
    public boolean useBiometrics = true;

    @JsonProperty("avatarCount")
    public int avatarCount = 15;

    @JsonProperty("useServerAvatar")
    public boolean useServerAvatar = true;

    @JsonProperty("useLocalAvatarUpload")
    public boolean useLocalAvatarUpload = true;

    @JsonProperty("rakebackEnabled")
    public boolean rakebackEnabled = false;

    @JsonProperty("showPotWithRakeAmount")
    public boolean showPotWithRakeAmount;

    @JsonProperty("shouldHideCurrencySymbol")
    public boolean shouldHideCurrencySymbol;

    @JsonProperty("shouldShortenNumbers")
    public boolean shouldShortenNumbers;

    @JsonProperty("cardSortingEnabled")
    public boolean cardSortingEnabled = false;

    @JsonProperty("shouldHoldemCardsBeNextToEachOther")
    public boolean shouldHoldemCardsBeNextToEachOther;

    @JsonProperty("showTableInfo")
    public boolean showTableInfo;

    @JsonProperty("isEnableLogoutAfterInactivity")
    public boolean isEnableLogoutAfterInactivity;

    /**
     * This is a boxed Boolean, unlike the other flags, so it can hold null if the JSON carries
     * null for it. Readers that unbox it must check for that first.
     */
    @JsonProperty("showLauncherLogo")
    public Boolean showLauncherLogo = false;

    @JsonProperty("isShopDialogEnabled")
    public boolean isShopDialogEnabled;

    @JsonProperty("languages")
    public List<LanguageData> languages = new ArrayList<>();

    @JsonProperty("showCashier")
    public boolean showCashier = true;

    /**
     * The JSON key ("emoticonRedirectionButtons") is spelled differently from the field name, so
     * any rename must keep the annotation value as it is.
     */
    @JsonProperty("emoticonRedirectionButtons")
    public List<EmoticonRedirectButton> emoticonRedirectButtons = new ArrayList<>();

    @JsonProperty("showAbout")
    public boolean showAbout = true;
    @JsonProperty("showChangeSkin")
    public boolean showChangeSkin = true;
    @JsonProperty("showPrivacyFilter")
    public boolean showPrivacyFilter = true;
    @JsonProperty("showCustomizeButtons")
    public boolean showCustomizeButtons = false;
    @JsonProperty("showMessengerFab")
    public boolean showMessengerFab = false;

    /**
     * Bound to the JSON key "useSimpleLobbyMode" despite the field name. Code reads isSimpleRing,
     * while the server sends useSimpleLobbyMode.
     */
    @JsonProperty("useSimpleLobbyMode")
    public boolean isSimpleRing = false;
}

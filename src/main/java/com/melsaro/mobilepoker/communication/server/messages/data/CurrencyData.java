/*
 * Describes one currency as read by Jackson from keys such as Id, Multiplier and NbDecimalVisible,
 * plus three client-side flags that only setters change. It turns stored integer amounts into
 * display text: ring-game amounts are divided by the multiplier and formatted with a pattern
 * chosen from the remainder, while tournament amounts are formatted unscaled. When the stored
 * preference is on, amounts can instead be shown as a count of big blinds.
 * getValueFromUserFriendly reverses the ring-game scaling. equals and hashCode both cover every
 * field, client flags included.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class CurrencyData implements Serializable {
    /**
     * isInvalid compares the id against -2, and isVirtualCurrency compares it against 255.
     */
    public static final int INVALID_CURRENCY = -2;
    public static final int ALL_CURRENCIES = -1;
    public static final String CURRENCY_ICON_PREFIX = "currency_";
    public static final int VIRTUAL_CURRENCY_ID = 255;
    /**
     * The leading space is part of the symbol, so the big-blind formatter appends " BB" and
     * removeBigBlindSymbolFromEnd strips exactly that text.
     */
    public static final String BB_SYMBOL = " BB";
    @JsonProperty("Id")
    private int id;
    @JsonProperty("Code")
    private String code;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Symbol")
    private String symbol;
    @JsonProperty("SymbolAfter")
    private boolean addSymbolAfterValue;
    @JsonProperty("Multiplier")
    private int multiplier = 1;
    @JsonProperty("NbDecimalVisible")
    private int numOfDecimal;
    @JsonProperty("DepositMin")
    private double depositMin;
    @JsonProperty("DepositMax")
    private double depositMax;
    @JsonProperty("WithdrawMin")
    private double withdrawMin;
    @JsonProperty("WithdrawMax")
    private double withdrawMax;
    @JsonProperty("Iso")
    private String iso;
    @JsonProperty("IsVisibleToClient")
    private boolean visibleToClient;
    /**
     * These three flags carry no JsonProperty key and are set by the client through their setters.
     */
    private boolean isTournament;
    private boolean globalShortenNumberEnabled;
    private boolean shouldHideRealCurrency;

    public CurrencyData() {
    }

    /**
     * Copies every field, including the three client-side flags. String fields share their
     * references, which is harmless because strings are immutable.
     */
    public CurrencyData(CurrencyData currencyToCopy) {
        this.id = currencyToCopy.id;
        this.code = currencyToCopy.code;
        this.name = currencyToCopy.name;
        this.symbol = currencyToCopy.symbol;
        this.addSymbolAfterValue = currencyToCopy.addSymbolAfterValue;
        this.multiplier = currencyToCopy.multiplier;
        this.numOfDecimal = currencyToCopy.numOfDecimal;
        this.iso = currencyToCopy.iso;
        this.isTournament = currencyToCopy.isTournament;
        this.shouldHideRealCurrency = currencyToCopy.shouldHideRealCurrency;
        this.depositMax = currencyToCopy.depositMax;
        this.withdrawMax = currencyToCopy.withdrawMax;
        this.depositMin = currencyToCopy.depositMin;
        this.withdrawMin = currencyToCopy.withdrawMin;
        this.visibleToClient = currencyToCopy.visibleToClient;
        this.globalShortenNumberEnabled = currencyToCopy.globalShortenNumberEnabled;
    }

    public void setTournament(boolean tournament) {
        isTournament = tournament;
    }

    public boolean shouldShortenNumbers() {
        return globalShortenNumberEnabled;
    }

    public void setGlobalShortenNumberEnabled(final boolean globalShortenNumberEnabled) {
        this.globalShortenNumberEnabled = globalShortenNumberEnabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setAddSymbolAfterValue(boolean addSymbolAfterValue) {
        this.addSymbolAfterValue = addSymbolAfterValue;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public void setWithdrawMin(double withdrawMin) {
        this.withdrawMin = withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawMax(double withdrawMax) {
        this.withdrawMax = withdrawMax;
    }

    public double getDepositMin() {
        return depositMin;
    }

    public void setDepositMin(double depositMin) {
        this.depositMin = depositMin;
    }

    public double getDepositMax() {
        return depositMax;
    }

    public void setDepositMax(double depositMax) {
        this.depositMax = depositMax;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setNumOfDecimal(int numOfDecimal) {
        this.numOfDecimal = numOfDecimal;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public boolean isVisibleToClient() {
        return visibleToClient;
    }

    public void setShouldHideRealCurrency(boolean shouldHideRealCurrency) {
        this.shouldHideRealCurrency = shouldHideRealCurrency;
    }

    /**
     * If big blind representation is enabled in storage for the current game kind (tournament or ring),
     * represents the value in big blinds (blind * 2), not in real value.
     * Otherwise the regular user friendly value is returned.
     *
     * @param value
     * @param blindValue Current blind
     * @return
     */

    public String getUserFriendlyValueWitRespectToTournament(final double value, final long blindValue, final Context context) {
        // A new storage object is created on each call, so the two BB flags are read fresh every
        // time.
        final TableSettingsPreferenceStorage tableSettingsPreferenceStorage = new TableSettingsPreferenceStorage(context);

        final boolean isRingBBBased = tableSettingsPreferenceStorage.getBBsRingStatus();
        final boolean isTournamentBBBased = tableSettingsPreferenceStorage.getBBsTournamentStatus();

        //tournaments and ring games each have their own setting for BB representation

        if (isTournament && isTournamentBBBased || !isTournament && isRingBBBased) {
            return FormattingUtil.getFormattedValue(value / (blindValue * 2), true) + BB_SYMBOL;
        }

        return getUserFriendlyValueWitRespectToTournament(value);
    }

    /**
     * Tournament amounts skip the multiplier and the symbol entirely. Ring amounts go through the
     * private overload with allowShortening equal to the global flag and no plus sign.
     */
    public String getUserFriendlyValueWitRespectToTournament(final double value) {
        return isTournament ?
                FormattingUtil.getFormattedValue(value, globalShortenNumberEnabled) :
                getUserFriendlyValue(value, globalShortenNumberEnabled, false);
    }

    /**
     * Uses Double's own string form with no multiplier division. For example, 12.5 with symbol "$"
     * placed before gives "$12.5", while a hidden currency gives just "12.5".
     */
    public String getRealValue(final double value) {
        return !shouldHideRealCurrency ? ((addSymbolAfterValue) ? (value + symbol) : (symbol + value)) : String.valueOf(value);
    }

    /**
     * Both public overloads pass allowShortening as true, so shortening then depends only on
     * globalShortenNumberEnabled.
     */
    public String getUserFriendlyValue(final double value) {
        return getUserFriendlyValue(value, true, false);
    }

    public String getUserFriendlyValue(final double value, final boolean shouldAddSymbol) {
        return getUserFriendlyValue(value, true, shouldAddSymbol);
    }

    private String getUserFriendlyValue(final double value, final boolean allowShortening, final boolean shouldAddSymbol) {
        final boolean shouldShorten = globalShortenNumberEnabled && allowShortening;
        String pattern;
        // Whole multiples of the multiplier get the "#.#" pattern, and anything else gets
        // numOfDecimal optional places. For example, with multiplier 100 and numOfDecimal 2, the
        // value 1200 formats 12 with "#.#", while 1234 formats 12.34 with "#.##".
        final double remainder = value % multiplier;
        if (remainder == 0) {
            pattern = "#.#";
        } else {
            pattern = numOfDecimal > 0 ?
                    "#." + (new String(new char[numOfDecimal])).replace("\0", "#") :
                    "#";
        }
        String valueToReturn = FormattingUtil.getFormattedValue(pattern, value / multiplier, shouldShorten);
        // The plus sign is added only for strictly positive values when requested; zero gets none.
        if (shouldAddSymbol && value > 0) {
            valueToReturn = String.format(Locale.getDefault(), "%s%s", "+", valueToReturn);
        }
        // A hidden currency drops the symbol but keeps any plus sign added above.
        return !shouldHideRealCurrency ? (addSymbolAfterValue ?
                String.format(Locale.getDefault(), "%s%s", valueToReturn, symbol) :
                String.format(Locale.getDefault(), "%s%s", symbol, valueToReturn)) : valueToReturn;

    }

    /**
     * Tournament values are truncated toward zero by the long cast, so 12.9 becomes 12, while ring
     * values are rounded.
     */
    public long getValueFromUserFriendly(final double value) {
        // Reverses the ring-game scaling, e.g. 12.34 × 100 gives 1234, rounded to the nearest unit
        // (19.99 × 100 is 1998.9999...). Tournament values pass through unscaled.
        return ((!isTournament) ? Math.round(value * multiplier) : (long) value);
    }

    /**
     * The big blind is taken as twice the stake. With multiplier 100, a stake of 50 renders the
     * amounts 0.5 and 1, each with its symbol, joined by " / ".
     */
    public String getStakeTitle(final double stake) {
        return getUserFriendlyValue(stake) + " / " + getUserFriendlyValue(stake * 2);
    }

    @Override
    public String toString() {
        // Returns the name, which stays null until it is set or deserialized.
        return getName();
    }

    /**
     * replace removes every occurrence of BB_SYMBOL wherever it appears in the text, so "10 BB"
     * becomes "10". A null input yields "" so the result is never null.
     */
    public static String removeBigBlindSymbolFromEnd(final String inputText) {
        if (inputText != null && inputText.contains(BB_SYMBOL)) {
            return inputText.replace(BB_SYMBOL, "");
        }
        return inputText != null ? inputText : "";
    }

    public boolean isInvalid() {
        return id == INVALID_CURRENCY;
    }

    /**
     * Because the client-side flags are compared too, two copies with the same id but different
     * isTournament are not equal. hashCode hashes the same fields, which keeps the equals/hashCode
     * contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyData that = (CurrencyData) o;
        return id == that.id &&
                addSymbolAfterValue == that.addSymbolAfterValue &&
                multiplier == that.multiplier &&
                numOfDecimal == that.numOfDecimal &&
                Double.compare(that.depositMin, depositMin) == 0 &&
                Double.compare(that.depositMax, depositMax) == 0 &&
                Double.compare(that.withdrawMin, withdrawMin) == 0 &&
                Double.compare(that.withdrawMax, withdrawMax) == 0 &&
                visibleToClient == that.visibleToClient &&
                isTournament == that.isTournament &&
                globalShortenNumberEnabled == that.globalShortenNumberEnabled &&
                shouldHideRealCurrency == that.shouldHideRealCurrency &&
                Objects.equals(code, that.code) &&
                Objects.equals(name, that.name) &&
                Objects.equals(symbol, that.symbol) &&
                Objects.equals(iso, that.iso);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, code, name, symbol, addSymbolAfterValue,
                multiplier, numOfDecimal, depositMin, depositMax, withdrawMin,
                withdrawMax, iso, visibleToClient, isTournament,
                globalShortenNumberEnabled, shouldHideRealCurrency);
    }

    public static boolean isVirtualCurrency(int currencyId) {
        return currencyId == VIRTUAL_CURRENCY_ID;
    }

}

package com.melsaro.mobilepoker.util;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for money, chips and points. Values are grouped by thousands with ',' and use
 * '.' for decimals, for example 1,234.5. Shortened values use K, M and B: 1,500 gives 1.5K.
 * getValueFromString reads every form back.
 */
public class FormattingUtil {

    private static final String DEFAULT_PATTERN = "#.##";
    private static final String SHORT_PATTERN = "#.##";
    private static final double THOUSAND = 1_000d;
    private static final double MILLION = 1_000_000d;
    private static final double BILLION = 1_000_000_000d;
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static String getFormattedValue(double value) {
        return getFormattedValue(DEFAULT_PATTERN, value, false);
    }

    public static String getFormattedValue(double value, boolean shortenNumbers) {
        return getFormattedValue(DEFAULT_PATTERN, value, shortenNumbers);
    }

    /**
     * @param pattern        DecimalFormat pattern for the decimals, for example "#.##".
     * @param shortenNumbers from a thousand up the value is shown in K, M or B with at most two
     *                       decimals, for example 2,345,000 gives 2.35M.
     */
    public static String getFormattedValue(String pattern, double value, boolean shortenNumbers) {
        double absolute = Math.abs(value);
        if (shortenNumbers && absolute >= THOUSAND) {
            String suffix;
            double divider;
            if (absolute >= BILLION) {
                suffix = "B";
                divider = BILLION;
            } else if (absolute >= MILLION) {
                suffix = "M";
                divider = MILLION;
            } else {
                suffix = "K";
                divider = THOUSAND;
            }
            return createFormat(SHORT_PATTERN).format(value / divider) + suffix;
        }
        return createFormat(pattern).format(value);
    }

    /**
     * Reads a number as the formatters here write it. Currency symbols, spaces, grouping commas and
     * a " BB" suffix are skipped, and a K, M or B suffix multiplies the value: "$1,250.5" gives
     * 1250.5 and "2.5K" gives 2500.
     *
     * @throws NumberFormatException when the text holds no number.
     */
    public static double getValueFromString(String text) {
        if (text == null) {
            throw new NumberFormatException("null");
        }
        String cleaned = CurrencyData.removeBigBlindSymbolFromEnd(text).trim().toUpperCase(Locale.US);
        double multiplier = 1;
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < cleaned.length(); i++) {
            char c = cleaned.charAt(i);
            boolean started = number.length() > 0 && !"-".contentEquals(number);
            if (Character.isDigit(c) || c == '.') {
                number.append(c);
            } else if (c == '-' && number.length() == 0) {
                number.append(c);
            } else if (started && c == ',') {
                continue;
            } else if (started) {
                // The number ends here; a K, M or B right after it, not starting a word, scales it.
                boolean endsWord = i + 1 >= cleaned.length() || !Character.isLetter(cleaned.charAt(i + 1));
                if (endsWord && (c == 'K' || c == 'M' || c == 'B')) {
                    multiplier = c == 'K' ? THOUSAND : c == 'M' ? MILLION : BILLION;
                }
                break;
            }
        }
        return Double.parseDouble(number.toString()) * multiplier;
    }

    /**
     * English ordinal: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st.
     */
    public static String formatOrderNumber(int number) {
        int lastTwo = Math.abs(number) % 100;
        String suffix;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else {
            switch (lastTwo % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
                    break;
            }
        }
        return number + suffix;
    }

    private static DecimalFormat createFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, SYMBOLS);
        // "#.##" alone writes 0.5 as ".5"
        format.setMinimumIntegerDigits(Math.max(1, format.getMinimumIntegerDigits()));
        format.setGroupingUsed(true);
        format.setGroupingSize(3);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}

/*
 * Formats and parses dates and renders millisecond durations as countdown strings, building a new
 * formatter on each call. The parsers read yyyy-MM-dd'T'HH:mm:ss in GMT: parseDate tries the
 * 'Z'-suffixed form, then the form with milliseconds, then the bare form, and each parser returns
 * null instead of throwing. The duration printers split a value into days, hours, minutes and
 * seconds by repeated division and remainder with MILLIS_IN_DAY and fixed hour and minute sizes.
 * They pad single digits through addZeroIfNeeded.
 */
package com.melsaro.mobilepoker.util;

import android.content.res.Resources;

import com.melsaro.mobilepoker.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final int MILLISECONDS_IN_SECOND = 1000;
    private static final int SECONDS_IN_MINUTE = 60;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before widening to long.
     */
    public static final long MILLIS_IN_DAY =
            ((24 * SECONDS_IN_MINUTE) *
                    SECONDS_IN_MINUTE) *
                    MILLISECONDS_IN_SECOND;


    public static String millisToDateTime(final long time) {
        // Uses the default locale and time zone, so the same millis print differently with
        // different device settings.
        final DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        final Date date = new Date(time);
        return format.format(date);
    }

    public static String millisToTime(final long time) {
        final DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        final Date date = new Date(time);
        return format.format(date);
    }

    public static String date(final Date date) {
        // No locale or zone is given, so the device defaults apply; e.g. 5 March prints as 05.03.
        return new SimpleDateFormat("dd.MM").format(date);
    }

    public static String time(final Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String dateToString(final Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Formats in GMT with no zone marker, the bare form that parseDateWithoutSuffix reads
        // back.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(date);
    }

    public static String updateProfileBirthDate(final String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            // Input is read as UTC, while the output formatter keeps the default zone; e.g.
            // "1990-05-17T12:00:00" becomes "05/17/1990" in zones from UTC-12 to UTC+11.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(dateString);
            return formatter.format(date);
        } catch (ParseException ignored) {
        }
        // Any input that does not parse is returned unchanged.
        return dateString;
    }

    public static Date parseDate(final String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = null;
        try {
            // A string with milliseconds fails here at the '.', so it falls through to the next
            // parser.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException ignored) {
        }

        if (date == null) {
            date = parseDateWithMillis(dateString);
        }

        if (date == null) {
            // Last resort: parse stops after the seconds field, so trailing text such as a suffix
            // is accepted; the result is null if this also fails.
            date = parseDateWithoutSuffix(dateString);
        }

        return date;
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     */
    public static Date parseDateWithMillis(final String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException ignored) {
        }

        return date;
    }

    public static Date parseDateWithoutSuffix(final String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = null;

        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException ignored) {
        }

        return date;
    }

    public static long getTimeDifference(final Date date) {
        if (date == null) {
            // A null date counts as no time left.
            return 0L;
        }

        // Positive while the date is in the future, negative once it has passed.
        return date.getTime() - System.currentTimeMillis();
    }

    public static String printDifferenceForLobby(final long timeDifference, final Resources res) {
        final StringBuilder resultStr = new StringBuilder();

        final long days = timeDifference / MILLIS_IN_DAY;
        final long daysRemainder = timeDifference % MILLIS_IN_DAY;

        // days part
        if (days > 0) {
            // At least one whole day shows only the day count plus "+", e.g. 2 days gives the
            // plural string for 2 followed by "+".
            resultStr.append(res.getQuantityString(R.plurals.lobby_timer_days, (int) days, (int) days)).append("+");
            return resultStr.toString();
        }

        final long hours = daysRemainder / (3600 * 1000);
        final long hoursRemainder = daysRemainder % (3600 * 1000);

        // hours part
        if (hours > 0) {
            // Hours appear only when non-zero: 3,725,000 ms gives "01:02:05", while 65,000 ms
            // gives "01:05".
            resultStr.append(addZeroIfNeeded(hours));
            resultStr.append(hours);
            resultStr.append(":");
        }

        final long minutes = hoursRemainder / (60 * 1000);
        final long minutesRemainder = hoursRemainder % (60 * 1000);

        resultStr.append(addZeroIfNeeded(minutes));
        resultStr.append(minutes);
        resultStr.append(":");

        final long seconds = minutesRemainder / 1000;
        resultStr.append(addZeroIfNeeded(seconds));
        resultStr.append(seconds);

        return resultStr.toString();
    }

    public static String printDifference(final long timeDifference,
                                         boolean appendValueLetters) {
        final StringBuilder resultStr = new StringBuilder();

        final long days = timeDifference / MILLIS_IN_DAY;
        final long daysRemainder = timeDifference % MILLIS_IN_DAY;

        // days part
        if (days > 0) {
            // With letters, 90,061,000 ms gives "1D : 01H : 01M : 01S"; days are not zero-padded.
            resultStr.append(days);
            if (appendValueLetters) {
                resultStr.append("D");
            }
            resultStr.append(" : ");
        }

        final long hours = daysRemainder / (3600 * 1000);
        final long hoursRemainder = daysRemainder % (3600 * 1000);

        // hours part
        if (hours > 0) {
            resultStr.append(addZeroIfNeeded(hours));
            resultStr.append(hours);
            if (appendValueLetters) {
                resultStr.append("H");
            }
            resultStr.append(" : ");
        }

        final long minutes = hoursRemainder / (60 * 1000);
        final long minutesRemainder = hoursRemainder % (60 * 1000);

        // Minutes and seconds are always printed, even when zero.
        resultStr.append(addZeroIfNeeded(minutes));
        resultStr.append(minutes);
        if (appendValueLetters) {
            resultStr.append("M");
        }
        resultStr.append(" : ");

        final long seconds = minutesRemainder / 1000;
        resultStr.append(addZeroIfNeeded(seconds));
        resultStr.append(seconds);
        if (appendValueLetters) {
            resultStr.append("S");
        }

        return resultStr.toString();
    }

    // return number of whole days in the given duration
    public static long getNumberOfDaysFromLong(final long timeDifference) {
        // Integer division truncates, so 1.9 days gives 1.
        return timeDifference / MILLIS_IN_DAY;
    }

    private static String addZeroIfNeeded(final long value) {
        // Supplies a leading zero for values below 10, e.g. 7 prints as 07.
        return (value < 10) ? "0" : "";
    }

    public static long minutesToMilliseconds(final long minutes) {
        // E.g. 5 minutes gives 300,000 ms.
        return minutes * 60 * 1000;
    }
}

package com.melsaro.mobilepoker.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.LanguageData;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The language picker of the login screen. It lists the languages of the skin settings and is
 * hidden when there are none. The chosen language is kept between app starts and applied again
 * here; until one is chosen the skin's default language is the one shown as selected. Picking
 * another language switches the app's locale, which also picks the server texts of that language,
 * renames the notification channels and recreates the screen so its texts change.
 */
public class LanguageViewController {

    private static final String PREFERENCES_NAME = "language_preferences";
    private static final String LANGUAGE = "language";

    public void init(View rootView, Activity activity, String defaultLanguage, List<LanguageData> languages) {
        PokerSpinner languageSpinner = rootView.findViewById(R.id.language_spinner);
        if (languages == null || languages.isEmpty()) {
            languageSpinner.setVisibility(View.GONE);
            return;
        }

        List<PokerSpinner.PokerSpinnerItem> items = new ArrayList<>();
        for (int i = 0; i < languages.size(); i++) {
            items.add(new PokerSpinner.PokerSpinnerItem(i, languages.get(i).getName(), null));
        }
        languageSpinner.setLabelText(R.string.language);
        languageSpinner.setItems(items);
        languageSpinner.setVisibility(View.VISIBLE);

        int saved = indexOf(languages, getSavedLanguage(activity));
        if (saved >= 0) {
            languageSpinner.setSelection(saved);
            String previousLanguage = Locale.getDefault().getLanguage();
            applyLanguage(activity, languages.get(saved).getCode());
            if (!previousLanguage.equals(Locale.getDefault().getLanguage())) {
                activity.recreate();
            }
        } else {
            int defaultIndex = indexOf(languages, defaultLanguage);
            languageSpinner.setSelection(Math.max(defaultIndex, 0));
        }

        languageSpinner.setOnItemSelectedListener((index, element) -> {
            String code = languages.get(index).getCode();
            if (code != null && !code.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                saveLanguage(activity, code);
                applyLanguage(activity, code);
                NotificationController.getInstance().handleLanguageChange();
                activity.recreate();
            }
        });
    }

    private static int indexOf(List<LanguageData> languages, String code) {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode() != null && languages.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the application's configuration; the screens' resources follow it when they next
     * read a resource.
     */
    private static void applyLanguage(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static String getSavedLanguage(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(LANGUAGE, null);
    }

    private static void saveLanguage(Context context, String code) {
        context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(LANGUAGE, code).apply();
    }
}

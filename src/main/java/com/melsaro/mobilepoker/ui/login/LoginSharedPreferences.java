package com.melsaro.mobilepoker.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login kept between app starts, in SharedPreferences: the last user name, and the password
 * when "Remember me" or biometrics asked to keep it. An empty password means none is kept.
 */
public class LoginSharedPreferences {

    private static final String PREFERENCES_NAME = "login_preferences";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public String getUserName(Context context) {
        return getPreferences(context).getString(USER_NAME, "");
    }

    public void setUserName(Context context, String userName) {
        getPreferences(context).edit().putString(USER_NAME, userName).apply();
    }

    public String getPassword(Context context) {
        return getPreferences(context).getString(PASSWORD, "");
    }

    public void setPassword(Context context, String password) {
        getPreferences(context).edit().putString(PASSWORD, password).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}

package com.melsaro.mobilepoker.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The app's resources with the active skin applied. Every StockActivity returns one from
 * getResources, so views and controllers reach it by casting their context's resources.
 * <p>
 * A skin is a theme installed from the server into its own folder, see getThemeFolderPath:
 * <ul>
 * <li>drawable/NAME.png (or .jpg, .webp) replaces the bundled drawable NAME wherever it is
 * loaded through getDrawable or ResourcesCompat.getDrawable;</li>
 * <li>sounds/FILE replaces the bundled sound FILE;</li>
 * <li>animations/LOCATION/*.gif are played on that screen (AnimationLocation).</li>
 * </ul>
 * Without an active theme the bundled resources are used. The player's own choices of card art,
 * table and card sizes are kept here too, independent of the theme.
 */
public class ThemeManager extends Resources {

    private static final String TAG = ThemeManager.class.getSimpleName();
    private static final String PREFERENCES = "ThemeManager";
    private static final String KEY_THEME_ID = "theme_id";
    private static final String KEY_INSTALLED_VERSION = "installed_version_";
    private static final String KEY_PROMOTED_THEMES = "promoted_themes";
    private static final String KEY_CARD_BACK = "card_back";
    private static final String KEY_CARD_FRONT = "card_front";
    private static final String KEY_TABLE = "table";
    private static final String KEY_TABLE_BACKGROUND = "table_background";
    private static final String KEY_PLAYER_CARD_SIZE = "player_card_size";
    private static final String KEY_TABLE_CARD_SIZE = "table_card_size";

    private static final String THEMES_FOLDER = "Themes";
    private static final String EMOTICONS_FOLDER = "Emoticons";
    private static final String DRAWABLE_FOLDER = "drawable";
    private static final String SOUNDS_FOLDER = "sounds";
    private static final String ANIMATIONS_FOLDER = "animations";
    private static final String GIF_EXTENSION = ".gif";
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".webp"};

    private static final String CARD_BACK = "card_back";
    private static final String CARD_FRONT_PREFIX = "card_";
    private static final String TABLE = "table";
    private static final String TABLE_BACKGROUND = "table_background";
    private static final String PORTRAIT_PREFIX = "portrait_";

    private final Context appContext;
    private final SharedPreferences preferences;
    /**
     * The application configuration this instance was made for.
     */
    private final Configuration baseConfiguration;
    private final FileManager fileManager = new FileManager();
    @Nullable
    private String themeId;
    /**
     * Drawable name to file of the active theme, read once.
     */
    private final Map<String, String> themeDrawables = new HashMap<>();
    private Map<String, ButtonColorsVariants> buttonColors;

    private ThemeManager(Context appContext, @Nullable String themeId) {
        super(appContext.getResources().getAssets(), appContext.getResources().getDisplayMetrics(),
                appContext.getResources().getConfiguration());
        this.appContext = appContext;
        this.baseConfiguration = new Configuration(appContext.getResources().getConfiguration());
        this.preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.themeId = themeId;
        readThemeDrawables();
    }

    /**
     * Returns previous while it still matches the saved theme and the current configuration,
     * otherwise a new instance.
     */
    public static ThemeManager getThemeManager(Context appContext, @Nullable ThemeManager previous) {
        String themeId = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_THEME_ID, null);
        if (previous != null
                && Objects.equals(previous.themeId, themeId)
                && previous.baseConfiguration.equals(appContext.getResources().getConfiguration())) {
            return previous;
        }
        return new ThemeManager(appContext, themeId);
    }

    // ---- Themes ----

    /**
     * The active theme's name, or null for the bundled look.
     */
    @Nullable
    public String getThemeId() {
        return themeId;
    }

    /**
     * Takes effect for screens created afterwards; null goes back to the bundled look.
     */
    public void saveThemeId(@Nullable String themeName) {
        preferences.edit().putString(KEY_THEME_ID, themeName).apply();
    }

    /**
     * The folder all theme archives and installed themes live in.
     */
    public String getThemesFolderPath() {
        return fileManager.getBasePath(appContext) + THEMES_FOLDER + File.separator;
    }

    /**
     * Where the archive at archiveUrl is downloaded to: its file name in the themes folder.
     */
    public String getThemeArchivePath(String archiveUrl) {
        return getThemesFolderPath() + archiveUrl.substring(archiveUrl.lastIndexOf('/') + 1);
    }

    /**
     * The folder a theme is installed into, with a trailing separator.
     */
    public String getThemeFolderPath(String themeName) {
        return getThemesFolderPath() + themeName + File.separator;
    }

    public boolean isThemeDownloaded(@Nullable String archiveUrl) {
        return !TextUtils.isEmpty(archiveUrl) && fileManager.fileExists(getThemeArchivePath(archiveUrl));
    }

    public boolean isThemeInstalled(@Nullable String themeName) {
        return !TextUtils.isEmpty(themeName)
                && fileManager.folderExists(getThemeFolderPath(themeName))
                && getInstalledThemeVersion(themeName) >= 0;
    }

    /**
     * Records that the theme was installed in the given version; called once its files are in
     * place.
     */
    public void saveInstalledThemeVersion(String themeName, int version) {
        preferences.edit().putInt(KEY_INSTALLED_VERSION + themeName, version).apply();
    }

    /**
     * -1 when the theme was never installed.
     */
    public int getInstalledThemeVersion(String themeName) {
        return preferences.getInt(KEY_INSTALLED_VERSION + themeName, -1);
    }

    public boolean shouldUpdateTheme(String themeName, int version) {
        return getInstalledThemeVersion(themeName) < version;
    }

    /**
     * Remembers whether the promoted theme was already announced to the player.
     */
    public void themePromoted(String themeName, boolean promoted) {
        Set<String> promotedThemes = new HashSet<>(preferences.getStringSet(KEY_PROMOTED_THEMES, Collections.emptySet()));
        if (promoted) {
            promotedThemes.add(themeName);
        } else {
            promotedThemes.remove(themeName);
        }
        preferences.edit().putStringSet(KEY_PROMOTED_THEMES, promotedThemes).apply();
    }

    public boolean themeAlreadyPromoted(String themeName) {
        return preferences.getStringSet(KEY_PROMOTED_THEMES, Collections.emptySet()).contains(themeName);
    }

    // ---- Drawables ----

    /**
     * The theme's image for a bundled drawable, otherwise the bundled drawable.
     */
    @NonNull
    @Override
    public Drawable getDrawable(int id, @Nullable Theme theme) throws NotFoundException {
        if (!themeDrawables.isEmpty()) {
            Drawable themeDrawable = getThemeDrawable(getResourceEntryName(id));
            if (themeDrawable != null) {
                return themeDrawable;
            }
        }
        return super.getDrawable(id, theme);
    }

    /**
     * The bundled drawable, whatever the theme supplies.
     */
    public Drawable getStockDrawable(int id, @Nullable Theme theme) {
        return super.getDrawable(id, theme);
    }

    /**
     * The active theme's image of that name, or null when the theme has none.
     */
    @Nullable
    public Drawable getThemeDrawable(String name) {
        String path = themeDrawables.get(name);
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            PokerLog.e(TAG, "Unreadable theme image " + path);
            return null;
        }
        return new BitmapDrawable(this, bitmap);
    }

    /**
     * A drawable by name: the theme's image, else the bundled drawable, else null.
     */
    @Nullable
    public Drawable getDrawable(String name) {
        Drawable themeDrawable = getThemeDrawable(name);
        if (themeDrawable != null) {
            return themeDrawable;
        }
        int id = getDrawableId(name);
        return id == 0 ? null : super.getDrawable(id, null);
    }

    /**
     * 0 when no bundled drawable has that name.
     */
    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable", appContext.getPackageName());
    }

    public int getStringIdByName(String name) {
        return getIdentifier(name, "string", appContext.getPackageName());
    }

    public int getDimenIdByName(String name) {
        return getIdentifier(name, "dimen", appContext.getPackageName());
    }

    /**
     * The colours of a button kind, or null when the kind has none and keeps its style's look.
     */
    @Nullable
    public ButtonColorsVariants getProvidedColorsForButton(@Nullable PokerButtonType pokerButtonType) {
        if (pokerButtonType == null) {
            return null;
        }
        if (buttonColors == null) {
            buttonColors = PokerButtonXmlColors.makeMapOfButtonColorsFromXml(this);
        }
        return buttonColors.get(pokerButtonType.realButtonName);
    }

    // ---- Sounds and animations ----

    /**
     * The theme's file for a sound, or null to play the bundled one.
     */
    @Nullable
    public String getThemeSoundPath(String soundName) {
        if (themeId == null) {
            return null;
        }
        String path = getThemeFolderPath(themeId) + SOUNDS_FOLDER + File.separator + soundName;
        return fileManager.fileExists(path) ? path : null;
    }

    /**
     * The local copy of a downloaded emoticon sound. Its folder is created if missing.
     */
    public String getEmoticonSoundPath(String soundName) {
        File folder = new File(fileManager.getBasePath(appContext) + EMOTICONS_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            PokerLog.e(TAG, "Cannot create " + folder);
        }
        return folder.getPath() + File.separator + soundName;
    }

    /**
     * The GIF files the theme plays on that screen, or null when it has none.
     */
    @Nullable
    public List<String> getThemeAnimations(AnimationLocation animationLocation) {
        if (themeId == null) {
            return null;
        }
        String folder = getThemeFolderPath(themeId) + ANIMATIONS_FOLDER + File.separator + animationLocation.folderName;
        List<String> animations = new ArrayList<>();
        for (String path : fileManager.walk(folder)) {
            if (path.endsWith(GIF_EXTENSION)) {
                animations.add(path);
            }
        }
        return animations.isEmpty() ? null : animations;
    }

    /**
     * Null when the file cannot be read as a GIF.
     */
    @Nullable
    public GifDrawable getGifDrawable(String path) {
        try {
            return new GifDrawable(path);
        } catch (IOException e) {
            PokerLog.e(TAG, "Unreadable animation " + path, e);
            return null;
        }
    }

    // ---- The player's table look ----

    /**
     * The drawable name of the chosen card back: card_back, or card_back_N.
     */
    public String getCardBack() {
        return CARD_BACK + suffix(KEY_CARD_BACK);
    }

    /**
     * @param id the number of the chosen art, null for the bundled one
     */
    public void saveCardBackId(@Nullable Integer id) {
        saveId(KEY_CARD_BACK, id);
    }

    /**
     * The drawable name of a card face in the chosen art: card_CARD or card_CARD_N, where CARD
     * is a name such as table_spade_a.
     */
    public String getCardFront(String cardName) {
        return CARD_FRONT_PREFIX + cardName + suffix(KEY_CARD_FRONT);
    }

    public void saveCardFront(@Nullable Integer id) {
        saveId(KEY_CARD_FRONT, id);
    }

    /**
     * The drawable name of the chosen table: table or table_N, with portrait_ in front for
     * portrait screens.
     */
    public String getPokerTable(ScreenOrientation screenOrientation) {
        return orientationPrefix(screenOrientation) + TABLE + suffix(KEY_TABLE);
    }

    public void saveTable(@Nullable Integer id) {
        saveId(KEY_TABLE, id);
    }

    /**
     * The drawable name of the chosen background behind the table, named like getPokerTable.
     */
    public String getPokerTableBackground(ScreenOrientation screenOrientation) {
        return orientationPrefix(screenOrientation) + TABLE_BACKGROUND + suffix(KEY_TABLE_BACKGROUND);
    }

    public void saveTableBackground(@Nullable Integer id) {
        saveId(KEY_TABLE_BACKGROUND, id);
    }

    public String getPlayerCardSize(String defaultSize) {
        return preferences.getString(KEY_PLAYER_CARD_SIZE, defaultSize);
    }

    public void savePlayerCardSize(String size) {
        preferences.edit().putString(KEY_PLAYER_CARD_SIZE, size).apply();
    }

    public String getTableCardSize(String defaultSize) {
        return preferences.getString(KEY_TABLE_CARD_SIZE, defaultSize);
    }

    public void saveTableCardSize(String size) {
        preferences.edit().putString(KEY_TABLE_CARD_SIZE, size).apply();
    }

    private void saveId(String key, @Nullable Integer id) {
        if (id == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putInt(key, id).apply();
        }
    }

    /**
     * "_N" for a saved number N, empty for the bundled art.
     */
    private String suffix(String key) {
        return preferences.contains(key) ? "_" + preferences.getInt(key, 0) : "";
    }

    private static String orientationPrefix(ScreenOrientation screenOrientation) {
        return screenOrientation.isAnyPortrait() ? PORTRAIT_PREFIX : "";
    }

    private void readThemeDrawables() {
        if (themeId == null) {
            return;
        }
        String folder = getThemeFolderPath(themeId) + DRAWABLE_FOLDER;
        for (String path : fileManager.walk(folder)) {
            String fileName = new File(path).getName();
            for (String extension : IMAGE_EXTENSIONS) {
                if (fileName.endsWith(extension)) {
                    themeDrawables.put(fileName.substring(0, fileName.length() - extension.length()), path);
                }
            }
        }
    }
}

/*
 * Fills the theme list with a built-in default entry followed by every enabled server theme, and
 * runs one ThemeInstaller per server theme, keyed by theme name. init must run first: it stores
 * the activity, attaches the adapter and calls resume, which rebuilds the installers and the list;
 * onStop stops and drops them. Installer callbacks find rows by name, update that ChangeSkin's
 * installStarted, progress and installerPhase fields, and notify the row. onBindItem then turns
 * those fields, plus the ThemeManager's download and install state, into the buttons shown.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.installers.InstallerCallback;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.installers.ThemeInstaller;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChangeSkinUIController implements InstallerCallback {

    /**
     * Rebuilt on each resume and emptied on onStop; the default entry, whose name is null, never
     * gets an installer.
     */
    private final Map<String, ThemeInstaller> themeInstallers = new HashMap<>();
    private final RecyclerAdapter<ChangeSkin> recyclerAdapter = new RecyclerAdapter<>(
            new PokerThemeItemHolderFactory(),
            new RecyclerViewBinder<>((holder, data, position) -> onBindItem((PokerThemeItemHolderFactory.ItemViewHolder) holder, data)));
    /**
     * Holds only the enabled themes, copied in init.
     */
    private final List<PokerTheme> pokerThemes = new ArrayList<>();
    /**
     * Saved theme id; null means the default entry is the current theme.
     */
    private String themeId;
    private StockActivity stockActivity;

    public void init(StockActivity stockActivity, List<PokerTheme> pokerThemes, String themeId) {
        RecyclerView recyclerView = stockActivity.findViewById(R.id.poker_theme_list);
        this.stockActivity = stockActivity;
        setupRecyclerView(recyclerView, stockActivity.getScreenOrientation());
        this.themeId = themeId;
        this.pokerThemes.clear();
        for (PokerTheme pokerTheme : pokerThemes) {
            if (pokerTheme.isEnabled()) {
                this.pokerThemes.add(pokerTheme);
            }
        }
        resume(stockActivity);
    }

    public void resume(Context ctx) {
        // The map is emptied here and filled again inside the list supplier through
        // setupThemeInstaller.
        themeInstallers.clear();
        recyclerAdapter.updateListAsync(() -> {
            List<ChangeSkin> changeSkins = new ArrayList<>();
            changeSkins.add(createDefaultTheme(ctx));
            List<ChangeSkin> skinsFromServer = ChangeSkin.create(pokerThemes);

            for (ChangeSkin skin : skinsFromServer) {
                // Only an install the installer reports as resumed is marked here. Its phase
                // starts at DOWNLOAD and its progress is read back from the installer, so the row
                // shows it before any callback arrives.
                if (setupThemeInstaller(ctx, skin)) {
                    skin.installStarted = true;
                    skin.installerPhase = InstallerPhase.DOWNLOAD;
                    skin.progress = themeInstallers.get(skin.pokerTheme.getName()).getProgress(ctx, skin.pokerTheme.getName());
                }
                changeSkins.add(skin);
            }
            return changeSkins;
        });
    }

    /**
     * After this, cleanup finds no installer and does nothing until resume runs again.
     */
    public void onStop(Context ctx) {
        for (ThemeInstaller installer : themeInstallers.values()) {
            installer.onStop(ctx);
        }
        themeInstallers.clear();
    }

    @Override
    public void onInstallResume(String themeName, boolean installInBackground) {
        // The counter tracks the adapter position because items are walked in list order; the
        // default row never matches, since equals(null) is false.
        int i = 0;
        for (ChangeSkin skin : recyclerAdapter.getPrimaryItems()) {
            if (themeName.equals(skin.pokerTheme.getName())) {
                skin.installStarted = true;
                recyclerAdapter.notifyItemChanged(i);
            }
            i++;
        }
    }

    @Override
    public void onInstallProgress(String themeName, int progress, InstallerPhase installerPhase) {
        int i = 0;
        for (ChangeSkin skin : recyclerAdapter.getPrimaryItems()) {
            if (themeName.equals(skin.pokerTheme.getName())) {
                skin.progress = progress;
                skin.installerPhase = installerPhase;
                recyclerAdapter.notifyItemChanged(i);
            }
            i++;
        }
    }

    @Override
    public void onInstallCanceled(String themeName) {
        resetInstallState(themeName);
    }

    @Override
    public void onInstallError(String themeName, Exception cause) {
        resetInstallState(themeName);
        FirebaseCrashlytics.getInstance().recordException(cause);
    }

    @Override
    public void onInstallFinished(String themeName) {
        resetInstallState(themeName);
        cleanup(stockActivity, themeName);
    }

    /**
     * A progress of -1 marks "no progress", which onBindItem reads as not installing, so the row
     * falls back to its download, install, update or apply state.
     */
    private void resetInstallState(String themeName) {
        int i = 0;
        for (ChangeSkin skin : recyclerAdapter.getPrimaryItems()) {
            if (themeName.equals(skin.pokerTheme.getName())) {
                skin.progress = -1;
                skin.installerPhase = InstallerPhase.DOWNLOAD;
                skin.installStarted = false;
                recyclerAdapter.notifyItemChanged(i);
            }
            i++;
        }
        cleanup(stockActivity, themeName);
    }

    private void startInstall(Context context, PokerTheme pokerTheme) {
        int i = 0;
        for (ChangeSkin skin : recyclerAdapter.getPrimaryItems()) {
            if (pokerTheme.getName().equals(skin.pokerTheme.getName())) {
                skin.installStarted = true;
                recyclerAdapter.notifyItemChanged(i);
            }
            i++;
        }
        // The installer for this name must already have been registered by resume.
        themeInstallers.get(pokerTheme.getName()).startInstall(context, pokerTheme, true);
    }

    private void applyTheme(String themeName) {
        // Saves the name as the theme id (null for the default entry), then restarts the lobby.
        stockActivity.getResources().saveThemeId(themeName);
        stockActivity.startPokerActivity(PokerActivityCreator.restartLobby(stockActivity));
    }

    private void cleanup(Context context, String themeName) {
        ThemeInstaller themeInstaller = themeInstallers.get(themeName);
        if (themeInstaller != null) {
            themeInstaller.cleanUp(context);
        }
    }

    /**
     * For example, progress 42 in the INSTALL phase sets the bar to 42 and shows the installing
     * text with 42; any phase other than DOWNLOAD or INSTALL clears the text.
     */
    private void viewProgress(ChangeSkin skin, PokerThemeItemHolderFactory.ItemViewHolder holder) {
        viewInstallStarted(holder);
        Resources resources = holder.itemView.getContext().getResources();
        String phaseText;
        if (skin.installerPhase == InstallerPhase.DOWNLOAD) {
            phaseText = resources.getString(R.string.downloading_with_percent, skin.progress);
        } else if (skin.installerPhase == InstallerPhase.INSTALL) {
            phaseText = resources.getString(R.string.installing_with_percent, skin.progress);
        } else {
            phaseText = null;
        }
        holder.progressBar.setProgress(skin.progress);
        holder.progressText.setText(phaseText);
    }

    /**
     * Each of the three viewReady methods shows exactly one of the download, update and install
     * buttons and hides cancel.
     */
    private void viewReadyToInstall(PokerThemeItemHolderFactory.ItemViewHolder holder) {
        holder.download.setVisibility(GONE);
        holder.cancel.setVisibility(GONE);
        holder.update.setVisibility(GONE);
        holder.install.setVisibility(VISIBLE);
    }

    private void viewReadyToDownload(PokerThemeItemHolderFactory.ItemViewHolder holder) {
        holder.download.setVisibility(VISIBLE);
        holder.cancel.setVisibility(GONE);
        holder.update.setVisibility(GONE);
        holder.install.setVisibility(GONE);
    }

    private void viewReadyToUpdate(PokerThemeItemHolderFactory.ItemViewHolder holder) {
        holder.download.setVisibility(GONE);
        holder.cancel.setVisibility(GONE);
        holder.update.setVisibility(VISIBLE);
        holder.install.setVisibility(GONE);
    }

    private void viewInstallStarted(PokerThemeItemHolderFactory.ItemViewHolder holder) {
        holder.progressBar.setVisibility(VISIBLE);
        holder.progressText.setVisibility(VISIBLE);
        holder.cancel.setVisibility(VISIBLE);
    }

    private void onBindItem(PokerThemeItemHolderFactory.ItemViewHolder holder, ChangeSkin changeSkin) {
        PokerTheme pokerTheme = changeSkin.pokerTheme;
        // The default row is current when themeId is null; otherwise a row is current when its
        // non-empty name equals themeId. For example, with themeId "dark" only the row named
        // "dark" is current, and the default row is dimmed with apply shown.
        boolean isPreinstall = themeId == null && pokerTheme.getName() == null;
        boolean isCurrentTheme = isPreinstall;
        if (!isCurrentTheme) {
            isCurrentTheme = !TextUtils.isEmpty(pokerTheme.getName()) && pokerTheme.getName().equals(themeId);
        }

        Context context = holder.image.getContext();
        holder.apply.setOnClickListener(v -> applyTheme(pokerTheme.getName()));
        holder.name.setText(context.getResources().getString(R.string.theme, pokerTheme.getDisplayName()));

        // Recycled holders keep the previous row's visibility, so every action and progress view
        // is hidden before this row's state is chosen.
        restoreViewState(holder);
        if (!isCurrentTheme) {
            holder.image.setColorFilter(context.getResources().getColor(R.color.inactiveSkinColorAlpha), PorterDuff.Mode.SRC_OVER);
            holder.selected.setVisibility(GONE);

            holder.apply.setEnabled(true);
            holder.apply.setVisibility(VISIBLE);
        } else {
            holder.image.setColorFilter(null);
            holder.selected.setVisibility(VISIBLE);

            holder.apply.setEnabled(false);
            holder.apply.setVisibility(GONE);
        }

        // The default row has no name, installer or remote image: it shows a local drawable and
        // keeps the apply state set above.
        if (TextUtils.isEmpty(pokerTheme.getName())) {
            holder.loading.setVisibility(GONE);
            holder.wrapper.setVisibility(VISIBLE);
            Drawable defImage = stockActivity.getResources().getStockDrawable(R.drawable.skin_active, context.getTheme());
            holder.image.setImageDrawable(defImage);
            return;
        }

        // The context's resources must be a ThemeManager, or the cast fails.
        ThemeManager themeManager = (ThemeManager) context.getResources();

        // Apply stays disabled for a server theme unless it is installed and up to date. The
        // checks run in this priority: install started with no progress yet, progress reported,
        // archive downloaded, not installed, update needed.
        holder.apply.setEnabled(false);
        if (changeSkin.installStarted && changeSkin.progress == -1) {
            viewInstallStarted(holder);
        } else if (changeSkin.progress >= 0) {
            viewProgress(changeSkin, holder);
        } else if (themeManager.isThemeDownloaded(pokerTheme.getArchiveUrl())) {
            viewReadyToInstall(holder);
        } else if (!themeManager.isThemeInstalled(pokerTheme.getName())) {
            viewReadyToDownload(holder);
        } else if (themeManager.shouldUpdateTheme(pokerTheme.getName(), pokerTheme.getVersion())) {
            viewReadyToUpdate(holder);
        } else {
            holder.apply.setEnabled(true);
        }

        holder.download.setOnClickListener(v -> startInstall(context, pokerTheme));
        holder.update.setOnClickListener(v -> startInstall(context, pokerTheme));
        holder.install.setOnClickListener(v -> startInstall(context, pokerTheme));

        // Cancel looks up the installer only at click time, so it uses whichever installer the
        // latest resume registered.
        holder.cancel.setOnClickListener(v -> themeInstallers.get(pokerTheme.getName())
                .cancelInstall(context, pokerTheme.getName()));

        // The loading view is hidden and the image shown only once the remote image is ready.
        ImageUtil.setThemeImage(holder.image, pokerTheme.getImageUrl(), pokerTheme.getBaseUrl(),
                (result, model, target, dataSource, isFirstResource) -> {
                    holder.loading.setVisibility(GONE);
                    holder.wrapper.setVisibility(VISIBLE);
                    holder.image.setImageDrawable(result);
                    return false;
                });
    }

    private void restoreViewState(PokerThemeItemHolderFactory.ItemViewHolder holder) {
        holder.download.setVisibility(GONE);
        holder.cancel.setVisibility(GONE);
        holder.update.setVisibility(GONE);
        holder.install.setVisibility(GONE);
        holder.progressBar.setVisibility(GONE);
        holder.progressText.setVisibility(GONE);
    }

    private ChangeSkin createDefaultTheme(Context ctx) {
        // A null name marks the default entry throughout this class.
        PokerTheme pokerTheme = new PokerTheme();
        pokerTheme.setDisplayName(ctx.getString(R.string.default_theme_name));
        pokerTheme.setName(null);
        return ChangeSkin.create(pokerTheme);
    }

    private void setupRecyclerView(RecyclerView recyclerView, final ScreenOrientation screenOrientation) {
        // With no change animation, the frequent notifyItemChanged calls from progress callbacks
        // redraw rows in place; requireNonNull fails if the RecyclerView has no item animator.
        Objects.requireNonNull(recyclerView.getItemAnimator()).setChangeDuration(0);
        // Portrait shows one column; other orientations show a two-column grid.
        recyclerView.setLayoutManager(screenOrientation.isAnyPortrait()
                ? new LinearLayoutManager(recyclerView.getContext())
                : new GridLayoutManager(recyclerView.getContext(), 2)
        );
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Returns true only when the installer reports a resumed install. A downloaded archive that is
     * not yet installed gets a fresh install started, yet false is returned, so that row learns of
     * the install only through the installer's callbacks. In every other case the installer is
     * cleaned up.
     */
    private boolean setupThemeInstaller(Context context, ChangeSkin skin) {
        ThemeManager themeManager = (ThemeManager) context.getResources();
        ThemeInstaller themeInstaller = new ThemeInstaller(context, themeManager, this);
        themeInstallers.put(skin.pokerTheme.getName(), themeInstaller);
        boolean resumed = themeInstaller.resumeInstall(context, skin.pokerTheme, true);
        if (!resumed && themeManager.isThemeDownloaded(skin.pokerTheme.getArchiveUrl())
                && !themeManager.isThemeInstalled(skin.pokerTheme.getName())) {
            themeInstaller.startInstall(context, skin.pokerTheme, true);
        } else if (!resumed) {
            themeInstaller.cleanUp(context);
        }
        return resumed;
    }

    /**
     * Ignores every public call, so the activity can call it before the real controller exists.
     */
    public static class Null extends ChangeSkinUIController {

        @Override
        public void init(StockActivity base, List<PokerTheme> pokerThemes, String themeId) {
            /*NOP*/
        }

        @Override
        public void onInstallResume(String themeName, boolean installInBackground) {
            /*NOP*/
        }

        @Override
        public void onInstallCanceled(String themeName) {
            /*NOP*/
        }

        @Override
        public void onInstallError(String themeName, Exception cause) {
            /*NOP*/
        }

        @Override
        public void onInstallFinished(String themeName) {
            /*NOP*/
        }

        @Override
        public void onInstallProgress(String themeName, int percent, InstallerPhase phase) {
            /*NOP*/
        }

        @Override
        public void onStop(Context ctx) {
            /*NOP*/
        }

        @Override
        public void resume(Context context) {
            /*NOP*/
        }
    }
}

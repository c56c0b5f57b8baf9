package com.melsaro.mobilepoker.theme.ui.changetheme;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.installers.InstallerPhase;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One row of the skin list: a theme and the state of its install. ChangeSkinUIController changes
 * the state in place and redraws the row.
 */
public class ChangeSkin extends RecyclerData {

    final PokerTheme pokerTheme;
    boolean installStarted = false;
    InstallerPhase installerPhase = InstallerPhase.DOWNLOAD;
    /**
     * Percent of the current phase, -1 while no progress is known.
     */
    int progress = -1;

    private ChangeSkin(PokerTheme pokerTheme) {
        // The default theme has no name and gets id 0.
        super(pokerTheme.getName() == null ? 0 : pokerTheme.getName().hashCode());
        this.pokerTheme = pokerTheme;
    }

    public static ChangeSkin create(PokerTheme pokerTheme) {
        return new ChangeSkin(pokerTheme);
    }

    public static List<ChangeSkin> create(List<PokerTheme> pokerThemes) {
        List<ChangeSkin> changeSkins = new ArrayList<>();
        for (PokerTheme pokerTheme : pokerThemes) {
            changeSkins.add(create(pokerTheme));
        }
        return changeSkins;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChangeSkin that = (ChangeSkin) o;
        return installStarted == that.installStarted
                && progress == that.progress
                && installerPhase == that.installerPhase
                && Objects.equals(pokerTheme.getName(), that.pokerTheme.getName())
                && pokerTheme.getVersion() == that.pokerTheme.getVersion();
    }

    @Override
    public int hashCode() {
        return Objects.hash(pokerTheme.getName(), pokerTheme.getVersion(), installStarted, installerPhase, progress);
    }
}

package com.melsaro.mobilepoker.theme.ui.anim;

/**
 * A screen that can play the installed theme's animations. folderName is the folder under the
 * theme's "animations" folder that holds that screen's GIFs.
 */
public enum AnimationLocation {
    LOBBY("lobby");

    public final String folderName;

    AnimationLocation(String folderName) {
        this.folderName = folderName;
    }
}

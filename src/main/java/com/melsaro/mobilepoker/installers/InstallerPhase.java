package com.melsaro.mobilepoker.installers;

/**
 * Step an installer is in: the archive is downloaded first, then installed.
 */
public enum InstallerPhase {
    DOWNLOAD,
    INSTALL
}

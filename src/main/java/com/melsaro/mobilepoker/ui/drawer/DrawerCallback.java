package com.melsaro.mobilepoker.ui.drawer;

/**
 * Opens and closes the side drawers of a screen.
 */
public interface DrawerCallback {

    void openDrawer(DrawerActor drawerActor);

    /**
     * @return true when a drawer was open and is now closing
     */
    boolean closeDrawer();
}

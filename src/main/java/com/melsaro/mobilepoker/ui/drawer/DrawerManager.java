/*
 * Tracks which DrawerActor is shown in a DrawerLayout that has a left and a right NavigationView,
 * where each child view of a navigation view belongs to one actor. init must run before the other
 * methods, because it looks up the drawer, registers this object as its listener and shows each
 * side's default view. openDrawer shows only the chosen actor's child on its side, opens that side
 * and records the actor in currentlyOpened. The layout then reports the close through
 * onDrawerClosed, which shows that side's default child again and clears the record. Null is a
 * subclass whose overrides do nothing and report no open drawer.
 */
package com.melsaro.mobilepoker.ui.drawer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class DrawerManager implements DrawerLayout.DrawerListener, DrawerCallback {

    private StockActivity stockActivity;

    private DrawerLayout drawer;
    /**
     * This is null while no drawer is open. openDrawer sets it, and onDrawerClosed and destroy
     * clear it. isDrawerOpen and closeDrawer depend on it.
     */
    private DrawerActor currentlyOpened;
    private DrawerActor defaultActorLeft;
    private DrawerActor defaultActorRight;

    /**
     * The drawer field is only assigned here, so openDrawer, closeDrawer and restoreState need
     * this call to have run first.
     */
    public void init(StockActivity stockActivity, DrawerActor defaultActorLeft, DrawerActor defaultActorRight) {
        this.drawer = stockActivity.findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(this);
        this.stockActivity = stockActivity;
        this.defaultActorLeft = defaultActorLeft;
        this.defaultActorRight = defaultActorRight;

        // A null default leaves that side's views as the layout declares them.
        if (defaultActorLeft != null) {
            AndroidUtil.showView(drawer.findViewById(defaultActorLeft.getResId()));
        }
        if (defaultActorRight != null) {
            AndroidUtil.showView(drawer.findViewById(defaultActorRight.getResId()));
        }
    }

    /**
     * drawerActorName must be the name of a DrawerActor constant, because valueOf throws for any
     * other text. An actor that does not fit the current orientation is replaced by the default
     * actor of its side, which may be null. An empty value keeps any actor already open and
     * reopens it.
     */
    public void restoreState(String drawerActorName, ScreenOrientation screenOrientation) {
        if (!TextUtils.isEmpty(drawerActorName)) {
            DrawerActor drawerActor = DrawerActor.valueOf(drawerActorName);
            // The saved actor is kept when it fits any orientation or matches the current one. For
            // example, a portrait-only actor restored in landscape is swapped for the default
            // actor of its side. A gravity other than START or END leaves currentlyOpened
            // unchanged.
            if (!drawerActor.isAnyScreenOrientation()
                && !(screenOrientation.isAnyPortrait() && drawerActor.isAnyPortrait())
                && !(screenOrientation.isAnyLandscape() && drawerActor.isAnyLandscape())) {
                if (drawerActor.getGravity() == Gravity.START) {
                    currentlyOpened = defaultActorLeft;
                } else if (drawerActor.getGravity() == Gravity.END) {
                    currentlyOpened = defaultActorRight;
                }
            } else {
                currentlyOpened = drawerActor;
            }
        }

        // Nothing opens when there was no saved actor and the fallback default is null.
        if (currentlyOpened != null) {
            openDrawer(currentlyOpened);
        }
    }

    @Override
    public void openDrawer(DrawerActor drawerActor) {
        // The other children are hidden before opening, so only this actor's view slides in. The
        // actor must be non-null, because its gravity is read here.
        hideAllItemsExcept(drawerActor.getGravity(), drawerActor);
        drawer.openDrawer(drawerActor.getGravity());
        // The record is set as soon as the open is requested, so isDrawerOpen is already true
        // while the drawer is still animating.
        currentlyOpened = drawerActor;
    }

    @Override
    public boolean closeDrawer() {
        if (currentlyOpened != null) {
            // This only requests the close. currentlyOpened stays set until the layout calls
            // onDrawerClosed.
            drawer.closeDrawer(currentlyOpened.getGravity());
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null actor means the side's default actor. Only START and END are accepted as sides.
     */
    private void hideAllItemsExcept(int side, DrawerActor drawerActor) {
        NavigationView navigationView;
        if (side == Gravity.START) {
            navigationView = drawer.findViewById(R.id.nav_view_left);
            drawerActor = drawerActor != null ? drawerActor : defaultActorLeft;
        } else if (side == Gravity.END) {
            navigationView = drawer.findViewById(R.id.nav_view_right);
            drawerActor = drawerActor != null ? drawerActor : defaultActorRight;
        } else {
            throw new IllegalArgumentException("Not implemented");
        }

        // The child whose id equals the actor's resource id becomes VISIBLE, and every other child
        // becomes GONE. If no id matches, all the children are hidden.
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            View view = navigationView.getChildAt(i);
            if (view.getId() == drawerActor.getResId()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        AndroidUtil.hideSoftKeyboard(stockActivity);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        int side;
        // The side is found from the closed view's id, so only the two navigation views may be
        // drawer views in this layout.
        if (drawerView.getId() == R.id.nav_view_left) {
            side = Gravity.START;
        } else if (drawerView.getId() == R.id.nav_view_right) {
            side = Gravity.END;
        } else {
            throw new IllegalArgumentException("Not implemented");
        }
        // Passing null shows the side's default actor again, ready for the next swipe-open.
        hideAllItemsExcept(side, null);
        // This is cleared whichever side closed.
        currentlyOpened = null;

        // stockActivity is null after destroy, so a late callback is not forwarded.
        if (stockActivity != null) {
            stockActivity.onDrawerClosed();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // The layout settles on both opening and closing animations, including after a drag is
        // released, so the sound plays in each direction.
        if (newState == DrawerLayout.STATE_SETTLING) {
            stockActivity.playSound("click.wav", R.raw.menu_open_close);
        }
    }

    public boolean isDrawerOpen() {
        return currentlyOpened != null;
    }

    public DrawerActor getCurrentlyOpened() {
        return currentlyOpened;
    }

    /**
     * Undoes init: it unregisters the listener and drops the activity and drawer references.
     */
    public void destroy() {
        currentlyOpened = null;
        if (drawer != null) {
            drawer.removeDrawerListener(this);
        }
        stockActivity = null;
        drawer = null;
    }

    public static class Null extends DrawerManager {

        @Override
        public void init(StockActivity stockActivity, DrawerActor defaultActorLeft, DrawerActor defaultActorRight) {
        }

        @Override
        public void restoreState(String drawerActorName, ScreenOrientation screenOrientation) {
        }

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public boolean isDrawerOpen() {
            return false;
        }

        @Override
        public DrawerActor getCurrentlyOpened() {
            return null;
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean closeDrawer() {
            return false;
        }

        @Override
        public void openDrawer(DrawerActor drawerActor) {
        }
    }
}

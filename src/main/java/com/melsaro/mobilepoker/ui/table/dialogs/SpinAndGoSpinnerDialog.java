/*
 * Plays the Spin & Go multiplier reveal: a non-cancelable dialog that lists candidate multipliers
 * in a RecyclerView, appends the server-chosen one at the end, and after a short delay
 * smooth-scrolls to it. A scroll listener watches for that last item to become visible and then
 * schedules the dialog's own dismissal. The scroll and the dismissal are both posted on one
 * Handler whose queue is cleared in onDestroyView, while the rays and a pulsing logo animate in
 * the background.
 */
package com.melsaro.mobilepoker.ui.table.dialogs;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.MultiplierItemHolderFactory;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.SpinAndGoLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SpinAndGoSpinnerDialog extends StockAlertDialogFragment {

    private static final String CHOSEN_MULTIPLIER = "multiplier";
    private static final String POSSIBLE_MULTIPLIERS = "possible_multipliers";
    /**
     * Pause in milliseconds between the dialog being built and the spin starting.
     */
    private static final long SCROLL_DELAY = 1000;
    /**
     * Peak scale of the pulsing logo; the animator runs it from its current scale up to this value
     * and back.
     */
    private static final float SCALE_SIZE = 1.1f;

    private RecyclerView multipliersRecyclerView;

    /**
     * Index of the chosen multiplier, always the last item in the adapter; read by both the
     * delayed scroll and the scroll listener.
     */
    private int positionToStopAt;
    private final Handler handler = new Handler();

    public static Bundle makeBundle(int multiplier,
                                    ArrayList<Integer> possibleMultipliers) {
        Bundle bundle = new Bundle();
        bundle.putInt(CHOSEN_MULTIPLIER, multiplier);
        bundle.putIntegerArrayList(POSSIBLE_MULTIPLIERS, possibleMultipliers);
        return bundle;
    }

    /**
     * Items are bound through bindItem, which casts each holder to the view holder type produced
     * by MultiplierItemHolderFactory.
     */
    private final RecyclerAdapter<Multiplier> adapter = new RecyclerAdapter<>(
            new MultiplierItemHolderFactory(),
            new RecyclerViewBinder<>((holder, t, position) ->
                    bindItem((MultiplierItemHolderFactory.MultiplierItemViewHolder) holder, t))
    );

    @Override
    protected Drawable getBackground() {
        return ResourcesCompat.getDrawable(getStockActivity().getResources(), R.drawable.spin_rays, getStockActivity().getTheme());
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState) {

        int multiplier = getArguments().getInt(CHOSEN_MULTIPLIER);
        ArrayList<Integer> possibleMultipliers = getArguments().getIntegerArrayList(POSSIBLE_MULTIPLIERS);

        multipliersRecyclerView = view.findViewById(R.id.multipliersRecyclerView);

        SpinAndGoLayoutManager layoutManager = new SpinAndGoLayoutManager(getContext());
        multipliersRecyclerView.setLayoutManager(layoutManager);

        List<Multiplier> multipliers = Multiplier.getListOfMultipliers(possibleMultipliers);
        // The chosen multiplier is appended after the candidates so the spin always ends on it: if
        // getListOfMultipliers returns n items, the chosen one sits at index n.
        multipliers.add(new Multiplier(multiplier));

        adapter.updateList(multipliers);
        positionToStopAt = multipliers.size() - 1;

        multipliersRecyclerView.setAdapter(adapter);

        setAnimations(view);
        // Not cancelable, so back or an outside tap cannot cut the spin short; the dialog closes
        // only through the delayed dismissal.
        setCancelable(false);

        setupRecyclerViewScrolling();

        return dialogBuilder.create();
    }

    private void setupRecyclerViewScrolling() {

        handler.postDelayed(() -> multipliersRecyclerView.smoothScrollToPosition(positionToStopAt), SCROLL_DELAY);

        multipliersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // onScrolled fires repeatedly during the smooth scroll, and this check passes once
                // the last visible position reaches the chosen multiplier.
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == positionToStopAt) {
                    dismissAfterDelay();
                }
            }
        });
    }

    private static final long DISMISS_DELAY = 2000;

    private void dismissAfterDelay() {
        // dismissAllowingStateLoss is used because the delay can run past the point where the
        // activity has saved its state, where a plain dismiss would throw.
        handler.postDelayed(this::dismissAllowingStateLoss, DISMISS_DELAY);
    }

    /**
     * The pending scroll and dismiss belong to this view; a recreated dialog spins again.
     */
    @Override
    public void onDestroyView() {
        // A null token removes every pending callback on this handler, both the delayed scroll and
        // any queued dismissal, so neither touches a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void bindItem(MultiplierItemHolderFactory.MultiplierItemViewHolder holder, Multiplier multiplier) {
        holder.textView.setText(multiplier.toString());

        Drawable background = ResourcesCompat.getDrawable(
                getStockActivity().getResources(),
                multiplier.getBackgroundResId(),
                getStockActivity().getTheme());

        holder.container.setBackground(background);
    }

    private static final int LOGO_ANIMATION_DURATION = 900;

    private void setAnimations(View view) {

        ImageView logo = view.findViewById(R.id.spinAndGoLogo);

        ImageView raysAnimation = view.findViewById(R.id.spinAndGoContainer);
        // The cast requires the rays ImageView in the layout to hold an animation-list drawable;
        // it is started once and keeps running with the dialog.
        AnimationDrawable animationDrawable = (AnimationDrawable) raysAnimation.getDrawable();
        animationDrawable.start();

        PropertyValuesHolder sizesX = PropertyValuesHolder.ofFloat("scaleX", SCALE_SIZE);
        PropertyValuesHolder sizesY = PropertyValuesHolder.ofFloat("scaleY", SCALE_SIZE);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(logo, sizesX, sizesY);

        animator.setDuration(LOGO_ANIMATION_DURATION);
        // Infinite repeats in reverse mode make the logo grow for 900 ms and shrink for 900 ms,
        // pulsing for as long as the dialog is shown.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }

    @Override
    protected int getLayout() {
        return R.layout.spin_and_go_dialog_layout;
    }
}

/*
 * Shows a legend for a list of lobby icons passed in. makeBundle stores the LegendItem list as a
 * Serializable argument. onDialogViewCreated sets up a vertical RecyclerView with a
 * LobbyLegendRecyclerAdapter, gives it that list and wires the close button.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains the icons of one lobby row.
 */
public class LobbyLegendDialog extends StockAlertDialogFragment {

    private static final String ITEMS = LobbyLegendDialog.class.getSimpleName() + ".ITEMS";

    /**
     * Takes an ArrayList rather than a List because the Bundle stores it as a Serializable; a
     * result of LobbyLegendRecyclerAdapter.getEnabledItems fits as is.
     */
    public static Bundle makeBundle(ArrayList<LobbyLegendRecyclerAdapter.LegendItem> items) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ITEMS, items);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.lobby_legend_dialog_layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Dialog onDialogViewCreated(@NonNull View contentView, @NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState) {
        LobbyLegendRecyclerAdapter adapter = new LobbyLegendRecyclerAdapter();
        RecyclerView recyclerView = contentView.findViewById(R.id.lobby_legend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The cast is unchecked, hence the suppression; the rows appear in the order makeBundle
        // stored the items.
        adapter.setItems((List<LobbyLegendRecyclerAdapter.LegendItem>) requireArguments().getSerializable(ITEMS));
        contentView.findViewById(R.id.lobby_legend_close).setOnClickListener(v -> dismiss());
        return builder.create();
    }
}

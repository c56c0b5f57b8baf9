/*
 * Shows the version changelog as a divided vertical list inside an alert dialog. The adapter
 * exists from construction and is attached to the RecyclerView when the dialog view is built. It
 * is filled from the version logs once the game service connects. For each row, the changes text
 * is passed through getStringTranslation, and literal backslash-n and backslash-t sequences are
 * turned into real line breaks and tabs.
 */
package com.melsaro.mobilepoker.ui.dialogs.version_changelog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;

import java.util.List;

public class VersionChangelogDialog extends StockAlertDialogFragment {

    /**
     * The adapter is built with the fragment, so it exists before any view does. The binder casts
     * every holder to ItemViewHolder, so each row the factory creates must be of that type.
     */
    private final RecyclerAdapter<VersionLog> listRecyclerAdapter = new RecyclerAdapter<>(new VersionChangelogItemHolderFactory(),
            new RecyclerViewBinder<>((holder, item, position) ->
                    bindItem((VersionChangelogItemHolderFactory.ItemViewHolder) holder, item)));

    private void bindItem(final VersionChangelogItemHolderFactory.ItemViewHolder holder, final VersionLog versionLog) {
        holder.versionNameTextView.setText(versionLog.getVersionName());
        String changes = getStringTranslation(versionLog.getChanges());
        // This check skips null or empty text, which is set on the view unchanged.
        if (!TextUtils.isEmpty(changes)) {
            // The text may hold the two-character sequences backslash-n and backslash-t rather
            // than control characters. For example, "Fixes\nUI" becomes two lines.
            changes = changes.replace("\\n", "\n");
            changes = changes.replace("\\t", "\t");
        }
        holder.changesTextView.setText(changes);
    }

    @Override
    protected Dialog onDialogViewCreated(View stockView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());

        RecyclerView listRecyclerView = stockView.findViewById(R.id.versionsRecyclerView);
        listRecyclerView.setLayoutManager(listLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listRecyclerView.getContext(), listLayoutManager.getOrientation());
        listRecyclerView.addItemDecoration(dividerItemDecoration);
        listRecyclerView.setAdapter(listRecyclerAdapter);
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Rows appear only after the service connects. The list is whatever getVersionLogs returns
        // at that moment.
        updateUI(pokerData.getVersionLogs());
    }

    private void updateUI(List<VersionLog> data) {
        listRecyclerAdapter.updateList(data);
    }

    @Override
    protected int getLayout() {
        return R.layout.version_changelog_layout;
    }
}

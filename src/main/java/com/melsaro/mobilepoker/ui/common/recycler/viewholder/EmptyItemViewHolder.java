package com.melsaro.mobilepoker.ui.common.recycler.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * The row RecyclerAdapter shows in place of an empty list: a message, or a progress indicator
 * while the list is still loading.
 */
public class EmptyItemViewHolder extends RecyclerView.ViewHolder {

    public final PokerTextView title;
    public final ProgressBar progressBar;

    /**
     * The message starts empty; the binder sets it.
     */
    public EmptyItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_item_view, parent, false));
        title = itemView.findViewById(R.id.empty_item_title);
        progressBar = itemView.findViewById(R.id.empty_item_progress);
    }

    public EmptyItemViewHolder(ViewGroup parent, @StringRes int messageResId) {
        this(parent);
        title.setText(messageResId);
    }

    /**
     * Shows the progress indicator instead of the message, or the message again.
     */
    public void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        title.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}

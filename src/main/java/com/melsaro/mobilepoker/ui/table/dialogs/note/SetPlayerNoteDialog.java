/*
 * Shows a dialog where the user edits one player's note and picks a note colour. The arguments
 * fill the text field and a colour grid. The grid's adapter is a field, and its binder lambda
 * sends each row to onBind. Tapping an unselected colour hands the adapter a rebuilt list in which
 * only that colour is selected. Save reads the text and the selected colour, sends the note and
 * possibly a colour request, then dismisses. Cancel only dismisses.
 */
package com.melsaro.mobilepoker.ui.table.dialogs.note;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetPlayerNoteColorRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetPlayerNoteRequest;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.model.NoteColorUIData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;

import java.util.ArrayList;
import java.util.List;

public class SetPlayerNoteDialog extends StockAlertDialogFragment {


    /**
     * makeBundle and onDialogViewCreated must both use these keys for the dialog to read back what
     * the caller stored.
     */
    private static final String PLAYER_ID_EXTRA = "player_id_extra";
    private static final String NOTE_EXTRA = "note_extra";
    private static final String NOTE_COLOR_ID = "note_color_id";

    /**
     * Created with the fragment instance, so the binder lambda can call the instance method
     * onBind. The lambda ignores the payload and rebinds the whole row.
     */
    private final RecyclerAdapter<NoteColorUIData> noteColorAdapter = new RecyclerAdapter<>(new NoteColorItemHolderFactory(), new RecyclerViewBinder<>(
            (holder, data, payload) -> onBind((NoteColorItemHolderFactory.NoteColorItemViewHolder) holder, data)));


    public static Bundle makeBundle(int playerId, String note, int noteColorId) {
        Bundle bundle = new Bundle();
        bundle.putInt(PLAYER_ID_EXTRA, playerId);
        bundle.putInt(NOTE_COLOR_ID, noteColorId);
        bundle.putString(NOTE_EXTRA, note);
        return bundle;
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {

        // The arguments are dereferenced without a null check, so the dialog needs arguments set
        // before it is created. A missing int key reads back as 0 through Bundle.getInt.
        Bundle arguments = getArguments();
        int playerId = arguments.getInt(PLAYER_ID_EXTRA);
        int noteColorId = arguments.getInt(NOTE_COLOR_ID);
        String note = arguments.getString(NOTE_EXTRA);
        PokerEditText pokerEditText = view.findViewById(R.id.player_note);
        RecyclerView colorsRecyclerView = view.findViewById(R.id.colorsRecyclerView);
        // The adapter is attached before the colour list is pushed, so the first update goes into
        // a RecyclerView that is already wired.
        colorsRecyclerView.setAdapter(noteColorAdapter);
        List<NoteColorUIData> allNoteColors = NoteColorUIData.getAllNoteColors(noteColorId);
        noteColorAdapter.updateList(allNoteColors);
        pokerEditText.setText(note);


        view.findViewById(R.id.set_player_note).setOnClickListener(v -> {
            // The note request is sent on every save, even when the text is unchanged. The colour
            // request is sent only when some row is marked selected.
            sendMessage(SetPlayerNoteRequest.create(playerId, pokerEditText.getText().toString()));
            NoteColor selectedNoteColor = getSelectedNoteColor();
            if (selectedNoteColor != null){
                sendMessage(SetPlayerNoteColorRequest.create(playerId,selectedNoteColor.getArgb()));
            }
            dismiss();
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });

        return builder.create();

    }

    /**
     * Scans the adapter's current items in order and returns the colour of the first selected one.
     * It returns null when nothing is selected, for example when the list is empty.
     */
    private NoteColor getSelectedNoteColor(){
        for (NoteColorUIData data : noteColorAdapter.getPrimaryItems()) {
            if (data.isSelected()){
                return data.getNoteColor();
            }
        }
        return null;
    }

    private void onBind(NoteColorItemHolderFactory.NoteColorItemViewHolder ui, NoteColorUIData data) {
        Context context = ui.noteImage.getContext();
        ui.noteImage.setImageResource(data.getNoteColor().getDrawableId(context));

        ui.noteImage.setOnClickListener(v -> {
            // Tapping the colour that is already selected does nothing, which avoids rebuilding
            // and rebinding the list for no change.
            if (data.isSelected()){ return; }
            // The selection is not changed in place. The adapter gets a fresh list of copies, so
            // the bound data objects keep their old flags until the new list replaces them.
            noteColorAdapter.updateListAsync(() -> deselectAllButThis(noteColorAdapter.getPrimaryItems(), data));
        });

        // The background is set on every bind, whether or not the row is selected, so a recycled
        // view never keeps the previous row's highlight.
        int background = data.isSelected() ? R.drawable.selection_item_selected_background : R.drawable.selection_item_not_selected_background;
        Resources resources = context.getResources();
        Drawable backgroundDrawable = ResourcesCompat.getDrawable(resources, background, context.getTheme());
        ui.noteImage.setBackground(backgroundDrawable);
    }

    /**
     * Copies every item and sets selected only where the int id matches the tapped item. For
     * example, ids 1, 2, 3 with item 2 tapped give false, true, false. Two items sharing an id
     * would both end up selected.
     */
    private List<NoteColorUIData> deselectAllButThis(List<NoteColorUIData> items, NoteColorUIData data){
        List<NoteColorUIData> copy = new ArrayList<>();
        for (NoteColorUIData currItem : items) {
            boolean isAsData = data.getIntId() == currItem.getIntId();
            copy.add(NoteColorUIData.copy(currItem,isAsData));
        }
        return copy;
    }

    @Override
    protected int getLayout() {
        return R.layout.set_player_note_layout;
    }


}

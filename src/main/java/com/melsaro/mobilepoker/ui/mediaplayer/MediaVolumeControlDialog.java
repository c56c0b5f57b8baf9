/*
 * A dialog with two seek bars, one for background music and one for other sounds, that previews
 * changes live and then saves or reverts them. makeBundle builds the arguments that hold the
 * starting values, and the seek bars begin at those values. Each move applies at once through the
 * activity. Save writes both values to storage, marks the dialog saved and dismisses it. onDismiss
 * restores the argument values when the dialog was closed without saving.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;

public class MediaVolumeControlDialog extends StockAlertDialogFragment {

    private static final String SOUND_VOLUME = "sound_volume_argument";
    private static final String MUSIC_VOLUME = "music_volume_argument";
    /**
     * Set only by the Save button; onDismiss uses it to decide whether to undo the preview.
     */
    private boolean saved = false;


    /**
     * The bundle must be set as the fragment's arguments, because onDialogViewCreated and
     * onDismiss read both values from getArguments().
     */
    public static Bundle makeBundle(int soundVolume, int musicVolume) {
        Bundle bundle = new Bundle();
        bundle.putInt(SOUND_VOLUME, soundVolume);
        bundle.putInt(MUSIC_VOLUME, musicVolume);
        return bundle;
    }

    @Override
    protected int getLayout() {
        return R.layout.music_volume_layout;
    }

    @Override
    protected Dialog onDialogViewCreated(View dialogView, AlertDialog.Builder builder, Bundle savedInstanceState) {
        AppCompatSeekBar backgroundSeekBar = dialogView.findViewById(R.id.background_seek_bar);
        AppCompatSeekBar otherSoundsSeekBar = dialogView.findViewById(R.id.other_sounds_seek_bar);
        backgroundSeekBar.setProgress(getArguments().getInt(MUSIC_VOLUME));
        otherSoundsSeekBar.setProgress(getArguments().getInt(SOUND_VOLUME));
        PokerButton saveButton = dialogView.findViewById(R.id.save);
        saveButton.setOnClickListener(v -> {
            saved = true;
            getStockActivity().getTableSettingsStorage().putBackgroundMusicVolume(backgroundSeekBar.getProgress());
            getStockActivity().getTableSettingsStorage().putSoundsVolume(otherSoundsSeekBar.getProgress());
            dismiss();
        });
        // Casting the lambda to the private interface lets it supply only onProgressChanged.
        backgroundSeekBar.setOnSeekBarChangeListener((SeekBarChangeListener) (seekBar, progress, fromUser) -> {
            getStockActivity().setBackgroundMusicVolume(progress);
        });
        otherSoundsSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getStockActivity().setSoundsVolume(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getStockActivity().playSound(MediaPlayerController.CLICK_SOUND);
            }
        });
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unsaved changes are undone by restoring the volumes passed in the arguments.
        if (!saved) {
            getStockActivity().setSoundsVolume(getArguments().getInt(SOUND_VOLUME));
            getStockActivity().setBackgroundMusicVolume(getArguments().getInt(MUSIC_VOLUME));
        }
    }

    /**
     * Default no-op bodies leave onProgressChanged as the only abstract method, so a lambda can
     * implement it.
     */
    private interface SeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
        @Override
        default void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        default void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}

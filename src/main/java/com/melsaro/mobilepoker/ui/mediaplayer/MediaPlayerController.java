package com.melsaro.mobilepoker.ui.mediaplayer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;

public class MediaPlayerController {

    public static final String CALL_SOUND = "call.wav";
    public static final String BET_RAISE_SOUND = "bet_raise.wav";
    public static final String FOLD_SOUND = "fold.wav";
    public static final String ALL_IN_SOUND = "allin.wav";
    public static final String TABLE_OPEN_SOUND = "tableopen.wav";
    public static final String HAND_END_SOUND = "handend.wav";
    public static final String TOGGLE_SOUND = "toggle.wav";
    public static final String CLICK_SOUND = "click.wav";
    /**
     * Shares its file with CLICK_SOUND.
     */
    public static final String OPEN_CLOSE_DRAWER = "click.wav";
    public static final String LOBBY_SOUND = "lobby.wav";
    public static final String BONUS_UNLOCK_SOUND = "bonusunlock.wav";
    public static final String WON_72_RING = "won_72_ring.wav";
    public static final String CHIPS_72_WON = "chips_72_won.wav";
    public static final String CHIPS_72_LOST = "chips_72_lost.wav";
    private static final String TAG = MediaPlayerController.class.getSimpleName();
    private final StockActivity stockActivity;
    private MediaPlayer mediaPlayer;
    /**
     * Set by pause and cleared only by continuePlaying. While it is set, playSoundFromPath refuses
     * to start anything.
     */
    private boolean isPaused = false;
    private float volume = 1f;

    public MediaPlayerController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        mediaPlayer = new MediaPlayer();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mediaPlayer != null && isPaused;
    }

    public boolean isCreated() {
        return mediaPlayer != null;
    }

    public void continuePlaying() {
        if (isPaused && mediaPlayer != null) {
            mediaPlayer.start();
            isPaused = false;
        }
    }

    public void setVolume(int progress) {
        // Stores the gain and applies it at once if a player exists, e.g. 75 gives 0.75.
        volume = progress == 0 ? 0f : progress / 100f;
        if (isCreated()) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void playSoundFromPath(String path, boolean isLoop) {
        // Never interrupts: it returns if something is playing or paused, if the player is
        // released, or if sound is muted.
        if (isPlaying() || isPaused() || !isAbleToPlaySound()) {
            return;
        }
        // Returns the player to its idle state so setDataSource may be called again.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays once, without looping, and does not interrupt a sound that is already playing.
     */
    public void setSongFromRaw(int resourceId) {
        setSongFromRaw(resourceId, false, false);
    }

    public void setSongFromRaw(int resourceId, boolean isLoop, boolean isInterrupted) {
        if (!isAbleToPlaySound()) {
            return;
        }

        // Passing isInterrupted as true lets a new resource replace one that is still playing.
        if (isPlaying() && !isInterrupted) {
            return;
        }

        mediaPlayer.reset();

        try {
            AssetFileDescriptor afd;
            afd = stockActivity.getResources().openRawResourceFd(resourceId);
            if (afd == null) {
                return;
            }
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // The descriptor is closed once setDataSource has returned, before the asynchronous
            // prepare.
            afd.close();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure is logged and no sound plays.
            PokerLog.d(TAG, "create failed:", e);
        }
    }

    /**
     * Returns false when the player is released or the table settings say muted. Null overrides it
     * to always return false.
     */
    protected boolean isAbleToPlaySound() {
        return mediaPlayer != null && !stockActivity.getTableSettingsStorage().getMuteStatus();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The three-argument setSongFromRaw is not overridden, but it stops at isAbleToPlaySound,
     * which here returns false.
     */
    public static class Null extends MediaPlayerController {

        public Null() {
            super(null);
            super.release();
        }

        public void pause() {

        }

        public boolean isPlaying() {
            return false;
        }

        public boolean isPaused() {
            return false;
        }

        public boolean isCreated() {
            return false;
        }

        public void continuePlaying() {

        }

        public void setVolume(int progress) {

        }

        public void setSongFromRaw(int resourceId) {

        }

        @Override
        protected boolean isAbleToPlaySound() {
            return false;
        }

        @Override
        public void playSoundFromPath(String path, boolean isLoop) {

        }

        @Override
        public void release() {

        }
    }
}

/*
 * Plays an emoticon's sound together with its image, and starts the sound only once both the audio
 * and the image report ready. playEmoticon clears earlier state, sets a lock and asks prepareSound
 * for an asynchronous prepare of the sound; for GIFs it also loads the image through ImageUtil.
 * Each ready path sets its own flag and calls synchronizedPlay, which starts playback and clears
 * the flags once both are set. A GIF runs once, and its end or a failed load calls onStop and
 * resets. The Null subclass ignores play, volume and release calls.
 */
package com.melsaro.mobilepoker.ui.mediaplayer;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.ui.service.controlers.EmoticonCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.io.File;
import java.io.IOException;

public class EmoticonMediaGifController {

    private final StockActivity stockActivity;
    private MediaPlayer mediaPlayer;
    private float volume = 1f;
    /**
     * These flags are written from prepare, error and image callbacks and read in
     * synchronizedPlay, so they are volatile.
     */
    private volatile boolean isMusicReady = false;
    private volatile boolean isImageReady = false;
    /**
     * While true, playEmoticon returns at once and a new emoticon is dropped. It clears when
     * playback starts or when a failure or the GIF's end resets.
     */
    private volatile boolean locked = false;

    public EmoticonMediaGifController(final StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        mediaPlayer = new MediaPlayer();
    }

    public void setVolume(final int volume) {
        // Maps a 0–100 slider value to a 0.0–1.0 gain, e.g. 50 gives 0.5. It only takes effect on
        // players that prepareSound creates afterwards.
        this.volume = volume == 0 ? 0f : volume / 100f;
    }

    private void prepareSound(String sourcePath, final PreparedCallback callback) {
        // The last path segment becomes the local file name, e.g. ".../smile.mp3" gives
        // "smile.mp3".
        final String[] strings = sourcePath.split("/");
        final String name = strings[strings.length - 1];
        final String path = stockActivity.getResources().getEmoticonSoundPath(name);
        final FileManager fileManager = new FileManager();
        final boolean exist = fileManager.fileExists(path);
        // An uncached sound is downloaded on a background thread for later plays, while this play
        // streams straight from sourcePath.
        if (!exist) {
            new Thread(() -> fileManager.downloadFile(sourcePath, new File(path))).start();
        }
        // When muted, no player is created and onPrepared fires at once, so the image still plays.
        if (!stockActivity.getTableSettingsStorage().getMuteStatus()) {
            release();
            mediaPlayer = new MediaPlayer();
            try {
                if (exist) {
                    mediaPlayer.setDataSource(path);
                } else {
                    mediaPlayer.setDataSource(sourcePath);
                }
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnPreparedListener(mp -> callback.onPrepared());
                mediaPlayer.setOnErrorListener((mp, what, extra) ->
                {
                    callback.onError();
                    return false;
                });
                // This returns immediately; readiness or failure arrives later through the
                // listeners above.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError();
            }
        } else {
            callback.onPrepared();
        }
    }

    /**
     * Releases the player and clears the lock and both flags, so the next playEmoticon starts from
     * scratch.
     */
    private void reset() {
        release();
        locked = false;
        isMusicReady = false;
        isImageReady = false;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Synchronized so the two ready paths cannot both start playback. Whichever arrives second
     * finds both flags set and plays.
     */
    private synchronized void synchronizedPlay(final Callback callback) {
        if (isImageReady && isMusicReady) {
            play();
            callback.onPlay();
            // The lock clears right after starting, so a later playEmoticon can begin while this
            // sound is still playing, and its reset releases this player.
            locked = false;
            isMusicReady = false;
            isImageReady = false;
        }
    }

    private void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void playEmoticon(final ImageView imageView, final ChatData data, final Callback callback, final boolean isGif) {
        if (locked) {
            return;
        }
        reset();
        locked = true;
        prepareSound(data.getEmoticonInfo().getSoundUrl(), new PreparedCallback() {
            @Override
            public void onPrepared() {
                isMusicReady = true;
                // Without a GIF there is nothing else to wait for, so the image counts as ready
                // along with the sound.
                if (!isGif) {
                    isImageReady = true;
                }
                synchronizedPlay(callback);
            }

            @Override
            public void onError() {
                // A sound failure still reports onPlay before resetting.
                callback.onPlay();
                reset();
            }
        });
        if (isGif) {
            ImageUtil.setGifImage(imageView, imageView.getContext(), data, new EmoticonCallback() {
                @Override
                public void onEmoticonGifLoadFailed(ChatData emoticonData) {
                    callback.onStop();
                    reset();
                }

                @Override
                public void onEmoticonGifStarted(GifDrawable gifDrawable) {
                    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            callback.onStop();
                            reset();
                        }
                    });
                    // With a loop count of 1, onAnimationEnd fires after one pass, which ends the
                    // emoticon.
                    gifDrawable.setLoopCount(1);
                    isImageReady = true;
                    synchronizedPlay(callback);
                }
            });
        }
    }

    public interface Callback {
        void onPlay();

        void onStop();
    }

    private interface PreparedCallback {
        void onPrepared();

        void onError();
    }

    /**
     * Passes a null activity and releases the player the parent constructor made. Its overrides do
     * nothing, so no sound ever plays.
     */
    public static class Null extends EmoticonMediaGifController {

        public Null() {
            super(null);
            super.release();
        }

        @Override
        public void playEmoticon(ImageView imageView, ChatData data, Callback callback, boolean isGif) {
        }

        @Override
        public void setVolume(int volume) {

        }

        @Override
        public void release() {

        }
    }


}

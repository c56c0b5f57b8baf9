package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaPlayerController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;

/**
 * The mute tab of the table chat. The user can hide chat messages, text bubbles and animated
 * emoticons, or keep bubbles and emoticons but silence their sounds. The choices hold for every
 * table until the app closes; the table screen reads them through the static getters.
 */
public class MuteChatController extends StockUIController {

    private static volatile boolean disableChat;
    private static volatile boolean disableBubble;
    private static volatile boolean muteBubble;
    private static volatile boolean disableGif;
    private static volatile boolean muteGif;

    public MuteChatController(StockActivity stockActivity) {
        super(stockActivity);
    }

    public void initView(View rootView) {
        bind(rootView.findViewById(R.id.mute_chat_disable_chat), disableChat, checked -> disableChat = checked);
        bind(rootView.findViewById(R.id.mute_chat_disable_bubbles), disableBubble, checked -> disableBubble = checked);
        bind(rootView.findViewById(R.id.mute_chat_mute_bubbles), muteBubble, checked -> muteBubble = checked);
        bind(rootView.findViewById(R.id.mute_chat_disable_gifs), disableGif, checked -> disableGif = checked);
        bind(rootView.findViewById(R.id.mute_chat_mute_gifs), muteGif, checked -> muteGif = checked);
    }

    private void bind(PokerSwitch pokerSwitch, boolean checked, Setter setter) {
        pokerSwitch.setChecked(checked);
        pokerSwitch.setOnChangeListener(new PokerSwitch.OnChangeListener() {
            @Override
            public void onToggle() {
                stockActivity.playSound(MediaPlayerController.TOGGLE_SOUND);
            }

            @Override
            public void onCheckedChanged(PokerSwitch pokerSwitch, boolean isChecked) {
                setter.set(isChecked);
            }
        });
    }

    private interface Setter {
        void set(boolean checked);
    }

    /**
     * True when plain chat messages are not shown at the seats.
     */
    public static boolean isDisableChat() {
        return disableChat;
    }

    /**
     * True when text emoticon bubbles are not shown.
     */
    public static boolean isDisableBubble() {
        return disableBubble;
    }

    /**
     * True when text emoticon bubbles are shown without their sound.
     */
    public static boolean isMuteBubble() {
        return muteBubble;
    }

    /**
     * True when animated emoticons are not shown.
     */
    public static boolean isDisableGif() {
        return disableGif;
    }

    /**
     * True when animated emoticons are shown without their sound.
     */
    public static boolean isMuteGif() {
        return muteGif;
    }
}

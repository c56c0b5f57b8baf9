/*
 * Plays back a recorded hand on the replay table by feeding stored events into the normal
 * server-message path. handleState with HAND_REPLAY_DATA stores the hand. The local play/pause,
 * next, stop and leave requests then drive a cursor over its events. Each step copies the next
 * event, tags it with PokerData.HAND_REPLAY_TABLE and passes it to the MessageHandler as a
 * SERVER_MESSAGE. After a control request, the new playing state is reported as
 * HAND_REPLAY_PLAY_PAUSE. Autoplay posts a runnable on a Handler, and isPlaying and handReplayData
 * are shared by the request handlers and that runnable.
 */
package com.melsaro.mobilepoker.ui.service;

import android.os.Handler;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayIsPlayingResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;
import java.util.List;

public class HandReplayManager
{
    private static final String TAG = HandReplayManager.class.getSimpleName();
    private final List<Integer> ignoreMessages = new ArrayList<>();
    private final MessageHandler messageHandler;
    private final Handler handler;
    private HandReplayData handReplayData;

    public HandReplayManager(MessageHandler messageHandler)
    {
        this.messageHandler = messageHandler;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread needs
        // one, and replay steps later run on it.
        handler = new Handler();
        // message types that are sent without waiting for the next replay step
        ignoreMessages.add(ServerMessageResponseType.SEND_CARD_HIDDEN);
        ignoreMessages.add(ServerMessageResponseType.PLAYER_BUY_CHIPS);
        ignoreMessages.add(ServerMessageResponseType.ASK_PLAYER_REBUY);
        ignoreMessages.add(ServerMessageResponseType.PLAYER_TAKE_SEAT);
        ignoreMessages.add(ServerMessageResponseType.PLAYER_STATUS);
        ignoreMessages.add(ServerMessageResponseType.INFO_TABLE);
        ignoreMessages.add(ServerMessageResponseType.INFO_CURRENCY);
        ignoreMessages.add(ServerMessageResponseType.INFO_PLAYER);
        ignoreMessages.add(ServerMessageResponseType.HAND_START);
        ignoreMessages.add(ServerMessageResponseType.END_OF_HAND);
        ignoreMessages.add(ServerMessageResponseType.DEALER);
        ignoreMessages.add(ServerMessageResponseType.HAND_START_WITH_PLAYERS);
        ignoreMessages.add(ServerMessageResponseType.HAND_START_WITH_BALANCES);
        ignoreMessages.add(ServerMessageResponseType.BID_BIG_BLIND);
        ignoreMessages.add(ServerMessageResponseType.BID_SMALL_BLIND);
        ignoreMessages.add(ServerMessageResponseType.PLAYER_TURN_CHANGE);
    }

    public void handleState(ResponseType responseType, BaseObject data)
    {
        // A missing payload is logged and dropped, so a previously stored hand stays in place.
        if (data == null)
        {
            PokerLog.d(TAG, "Data was null for response: " + responseType.getValue());
            return;
        }
        switch (responseType)
        {
            case HAND_REPLAY_DATA:
                handleHandReplayData(((HandReplayResponse) data));
                break;
            default:
        }
    }

    @SuppressWarnings("fallthrough")
    public void handleState(LocalMessageRequest request)
    {
        switch (request.getLocalRequestType())
        {
            case LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE:
                onPlayPause();
                // Reports the state after the toggle, so a play request answers true.
                messageHandler.handleMessage(new HandReplayIsPlayingResponse(isPlaying), ResponseType.HAND_REPLAY_PLAY_PAUSE);
                break;
            case LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE:
                onNext();
                // onNext always clears isPlaying, so a skip reports false and leaves autoplay
                // stopped.
                messageHandler.handleMessage(new HandReplayIsPlayingResponse(isPlaying), ResponseType.HAND_REPLAY_PLAY_PAUSE);
                break;
            case LOCAL_HAND_REPLAY_STOP_MESSAGE:
                onStop();
                messageHandler.handleMessage(new HandReplayIsPlayingResponse(false), ResponseType.HAND_REPLAY_PLAY_PAUSE);
                break;
            case LOCAL_LEAVE_HAND_REPLAY_TABLE:
                isPlaying = false;
                handler.removeCallbacks(runnable);
                resetHandReplayEventsPosition();
                messageHandler.handleMessage(new HandReplayIsPlayingResponse(false), ResponseType.HAND_REPLAY_PLAY_PAUSE);
            // The leave case falls through into an empty default, so it ends the same way as a
            // break.
            default:
        }
    }

    private void handleHandReplayData(HandReplayResponse data)
    {
        // Replaces any earlier hand without resetting isPlaying or cancelling a pending step, so a
        // running autoplay continues on the new data.
        handReplayData = data.getData();
    }

    private void resetHandReplayEventsPosition()
    {
        if (handReplayData != null)
        {
            handReplayData.resetEventsPosition();
        }
    }

    /**
     * Shared by the request handlers and the runnable, which clears it when the events run out.
     */
    private boolean isPlaying = false;

    private void onNext()
    {
        isPlaying = false;
        handler.removeCallbacks(runnable);

        // Sends exactly one step manually, which can be a run of ignored events plus the next
        // normal one.
        sendNextEvent();
    }

    private void onPlayPause()
    {
        isPlaying = !isPlaying;
        if (isPlaying)
        {
            handler.post(runnable);
        }
        else
        {
            handler.removeCallbacks(runnable);
        }

        // Once every event has been played, the cursor is rewound so the next play starts from the
        // first event. When this is called on the handler's thread, the posted runnable runs only
        // after this method returns, so the rewind comes before the first step.
        if (handReplayData != null && handReplayData.hasPlayedWholeHand())
        {
            resetHandReplayEventsPosition();
        }
    }

    private void onStop()
    {
        isPlaying = false;
        handler.removeCallbacks(runnable);
        resetHandReplayEventsPosition();
    }

    /**
     * Sends one step, then schedules itself again in 750 ms. When no events are left it clears
     * isPlaying and tells the app that the replay no longer plays.
     */
    private final Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (sendNextEvent())
            {
                // Reposts through the field, so removeCallbacks(runnable) elsewhere cancels the
                // pending step.
                handler.postDelayed(runnable, 750L);
            }
            else
            {
                isPlaying = false;
                messageHandler.handleMessage(new HandReplayIsPlayingResponse(false), ResponseType.HAND_REPLAY_PLAY_PAUSE);
            }
        }
    };

    private boolean sendNextEvent()
    {
        if (handReplayData != null)
        {
            ServerMessageData nextEventData = handReplayData.getNextEvent();
            if (nextEventData != null)
            {
                // setIdTable then acts on this new object built from the stored event, not on the
                // entry kept in handReplayData.
                nextEventData = new ServerMessageData(nextEventData);
                boolean ignore = ignoreMessages.contains(nextEventData.getMsgType());

                //mark the event with the dummy replay table id
                nextEventData.setIdTable(PokerData.HAND_REPLAY_TABLE);
                sendServerMessage(nextEventData);
                if(ignore){
                    // Ignored types are still sent, and recursion keeps sending until a normal
                    // event or the end. For example, HAND_START, DEALER, then a player action all
                    // go out in one step, and the step returns true. If the events run out during
                    // this chain, the result is false even though events were sent, which ends
                    // autoplay.
                    return sendNextEvent();
                }
                return true;
            }
        }
        // Also returns false when no hand has been stored yet, so play stops after its first run.
        return false;
    }

    private void sendServerMessage(ServerMessageData nextEventData)
    {
        // Wraps the single event in a one-element list, the shape a live SERVER_MESSAGE response
        // carries, so the UI handles replay and live events the same way.
        ServerMessageResponse serverMessageResponse = new ServerMessageResponse();

        List<ServerMessageData> list = new ArrayList<>();
        list.add(nextEventData);
        serverMessageResponse.setData(list);
        messageHandler.handleMessage(serverMessageResponse, ResponseType.SERVER_MESSAGE);
    }

}

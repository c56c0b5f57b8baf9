/*
 * Handles table chat in both directions. For an outgoing emoticon or bubble, it checks the active
 * table's remaining free emoticons, the charge-for-extras setting against the emotiken balance,
 * and the global and per-player cooldowns. It then either asks listeners to send or reports a
 * ChatError. For incoming chat, it fills in the sender rank and emoticon info, records cooldown
 * timestamps, stores the message in table history, and dispatches only for the active table. The
 * timestamps checked on sending are set only in handleChat, so a cooldown starts when the server's
 * chat message arrives, not when a send is approved.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class ChatMessageController extends DefaultController<ChatMessageCallback> {
    private final PokerData pokerData;

    public ChatMessageController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * Only messages whose table id equals PokerData's active table id are dispatched to listeners.
     */
    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }

    @Override
    protected void handleSendEmoticonMessage(LocalEmoticonMessageData localEmoticonMessageData) {
        // The active table is dereferenced without a null check, so a table must be active when
        // this is called.
        final TableData activeTable = pokerData.getActiveTable();

        int emoticonDelayGlobal = pokerData.getSettings().getEmoticonDelayGlobal();
        int emoticonDelayPerPlayer = pokerData.getSettings().getEmoticonDelayPerPlayer();
        boolean chargeExtraEmoticon = pokerData.getSettings().isChargeExtraEmoticon();
        int extraEmoticonCost = pokerData.getSettings().getExtraEmoticonCost();
        int extraBubbleCost = pokerData.getSettings().getExtraBubbleCost();
        final PlayerBalanceData emotikenBalance = pokerData.getEmotikenBalance();
        // A missing balance becomes -1, which is below any non-negative cost, so extras count as
        // unaffordable.
        long balance = (emotikenBalance == null) ? -1 : emotikenBalance.getValue();

        // Emoticons are priced at extraEmoticonCost and other messages at extraBubbleCost; e.g.
        // balance 5 with emoticon cost 10 gives 0.
        int enoughMoneyForEmoticonCost = localEmoticonMessageData.isEmoticon() ? (balance >= extraEmoticonCost ? 1 : 0) : (balance >= extraBubbleCost ? 1 : 0);

        int emoticonsLeftCount  = activeTable.getEmoticonCount();

        boolean canSendEmoticonGlobally = canSendEmoticon(activeTable.getGlobalEmoticonTimestamp(), emoticonDelayGlobal);
        boolean canSendEmoticonPerPlayer = canSendEmoticon(activeTable.getMyEmoticonTimestamp(), emoticonDelayPerPlayer);

        // A remaining count of zero or less means the free quota is used up.
        int maxEmoticonsReached = (emoticonsLeftCount <= 0) ? 1 : 0;

        // Sending is allowed when free emoticons remain or extras are charged and the balance covers
        // the price, and both cooldowns have passed.
        if ((maxEmoticonsReached == 0 || (chargeExtraEmoticon && enoughMoneyForEmoticonCost != 0)) && canSendEmoticonGlobally && canSendEmoticonPerPlayer) {
            dispatchData(callback -> callback.sendChatMessage(pokerData.getActiveTableId(), localEmoticonMessageData.getEmoticonId()));
            return;
        }

        // Order of reasons: quota used up with charging on and too little money comes first, even
        // if a cooldown is also running. Then comes the global wait, then the per-player wait. The
        // final MAX_REACHED case means the quota is used up, charging is off, and both cooldowns
        // have passed.
        if (maxEmoticonsReached != 0 && chargeExtraEmoticon && enoughMoneyForEmoticonCost == 0) {
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MAX_REACHED_AND_NO_MONEY, 0));
        } else if (!canSendEmoticonGlobally) {
            // The delay is reported in seconds, the unit canSendEmoticon expects.
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MUST_WAIT, emoticonDelayGlobal));
        } else if (!canSendEmoticonPerPlayer) {
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MUST_WAIT, emoticonDelayPerPlayer));
        } else {
            dispatchData(callback -> callback.cannotSendMessage(ChatError.MAX_REACHED, 0));
        }
    }

    /**
     * The delay in seconds is scaled to milliseconds in long arithmetic. E.g. last timestamp
     * 10_000 ms with a 5 s delay passes only once the clock is strictly past 15_000 ms.
     */
    private boolean canSendEmoticon(long lastEmoticonTimestamp, int delaySeconds) {
        return System.currentTimeMillis() > lastEmoticonTimestamp + (delaySeconds * 1000L);
    }

    @Override
    protected void handleChat(ChatData chatData) {
        // Chat for a table not held in PokerData is dropped before anything is recorded.
        TableData tableData = pokerData.getTableData(chatData.getTableId());
        if (tableData == null) {
            return;
        }
        // With chat disabled, nothing is stored, timestamped or dispatched.
        if (pokerData.getSettings().isChatEnabled()) {
            if (chatData.getSenderData() == null) {
                return;
            }
            final PlayerData player = tableData.getPlayer(chatData.getPlayerId());
            // A sender not seated at the table gets rank -1.
            if (player == null) {
                chatData.getSenderData().setRank(-1);
            } else {
                chatData.getSenderData().setRank(player.getRank());
            }
            // Non-null emoticon info marks the message as an emoticon. The member's own emoticons
            // restart the per-player cooldown, and anyone else's restart the global cooldown.
            chatData.setEmoticonInfo(pokerData.getEmoticonById(chatData.getEmoticonId()));
            if (chatData.getEmoticonInfo() != null) {
                boolean isMyEmoticon = pokerData.getMemberProfile().getId() == chatData.getPlayerId();
                if (isMyEmoticon) {
                    tableData.setMyEmoticonTimestamp(System.currentTimeMillis());
                } else {
                    tableData.setGlobalEmoticonTimestamp(System.currentTimeMillis());
                }
            }
            // History is kept for every known table; only the active table's message is then
            // dispatched.
            tableData.addChatToHistory(chatData);
            if (isTableActive(chatData.getTableId())) {
                dispatchData(callback -> callback.chatMessage(chatData, pokerData.getMemberProfile().getId() == chatData.getPlayerId()));
            }
        }
    }
}

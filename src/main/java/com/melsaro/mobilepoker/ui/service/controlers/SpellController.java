/*
 * Turns spell-related server messages, plus one local seat-change request, into
 * SpellControllerCallback notifications, logging each through PokerLog. Activation info is
 * reported as a rejection. No-spell-zone messages and activation requests are forwarded. Executed
 * spells are filtered by variant before dispatch. Hand history, immunity rejection and
 * waiting-for-tables messages are only logged.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSpellSeatChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.NoSpellZoneData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivatedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellActivationInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellExecutedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpellPlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerLog;

public class SpellController extends DefaultController<SpellControllerCallback>
{
    private static final String TAG = "SpellController";
    private final PokerData pokerData;

    public SpellController(PokerData pokerData)
    {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleSpellActivationInfo(final SpellActivationInfoData data)
    {
        PokerLog.d(TAG, "handleSpellActivationInfo: variant " + data.getVariant());
        PokerLog.d(TAG, "handleSpellActivationInfo: error " + data.getError());

        dispatchData(new DispatchOperation<SpellControllerCallback>()
        {
            @Override
            public void invoke(SpellControllerCallback callback)
            {
                // Every activation info message reaches callbacks as onSpellRejected, whatever its
                // error value; the variant and error are only logged.
                callback.onSpellRejected(data);
            }
        });
    }

    @Override
    protected void handleSpellExecuted(final SpellExecutedData data)
    {
        PokerLog.d(TAG, "handleSpellExecuted: variant " + data.getVariant());
        // Only the ROTATE_SEATS and SUDDEN_DEATH cases set this; for other variants it stays null.
        SpellPlayerData involvedPlayer = null;

        switch (data.getVariant())
        {
            case ROB_A_PLAYER:
                // Robbing needs both an initiator and at least one affected player; otherwise the
                // execution is dropped without any log.
                if (data.getInitiatorPlayer() != null && !data.getAffectedPlayers().isEmpty())
                    dispatchData(new DispatchOperation<SpellControllerCallback>() {
                        @Override
                        public void invoke(SpellControllerCallback callback) {
                            callback.onSpellExecuted(data);
                        }
                    });
                break;
            case ROTATE_SEATS:
                // This picks the first player flagged as affected. For players [A not affected, B
                // affected, C affected] it picks B. With none flagged, the rotation is not
                // dispatched.
                for (SpellPlayerData currentPlayer : data.getAffectedPlayers())
                {
                    if (currentPlayer.isAffected())
                    {
                        involvedPlayer = currentPlayer;
                        break;
                    }
                }
                if (data.getInitiatorPlayer() != null && involvedPlayer != null)
                    dispatchData(new DispatchOperation<SpellControllerCallback>() {
                        @Override
                        public void invoke(SpellControllerCallback callback) {
                            callback.onSpellExecuted(data);
                        }
                    });
                break;
            // These three variants need only an initiator; affected players are not checked.
            case RESURRECTION:
            case SCAN_SPELLS:
            case SKIP_BLIND_ONCE:
                if (data.getInitiatorPlayer() != null)
                {
                    dispatchData(new DispatchOperation<SpellControllerCallback>() {
                        @Override
                        public void invoke(SpellControllerCallback callback) {
                            callback.onSpellExecuted(data);
                        }
                    });
                }
                break;
            case SUDDEN_DEATH:
                // Sudden death finds its player with isInvolvedInSpellExecution rather than
                // isAffected.
                for (SpellPlayerData currentPlayer : data.getAffectedPlayers())
                {
                    if (currentPlayer.isInvolvedInSpellExecution())
                    {
                        involvedPlayer = currentPlayer;
                        break;
                    }
                }
                if (data.getInitiatorPlayer() != null && involvedPlayer != null)
                    dispatchData(new DispatchOperation<SpellControllerCallback>() {
                        @Override
                        public void invoke(SpellControllerCallback callback) {
                            callback.onSpellExecuted(data);
                        }
                    });
                break;
            // Variants not listed above are logged and never reach callbacks.
            default:
                PokerLog.d(TAG, "Unknown spell variant: " + data.getVariant());
                break;
        }
    }

    /**
     * This and the next two handlers only log; no callback is notified.
     */
    @Override
    protected void handleSpellExecutedHandHistory()
    {
        PokerLog.d(TAG, "handleSpellExecutedHandHistory");
    }

    @Override
    protected void handleSpellRejectedByImmunity()
    {
        PokerLog.d(TAG, "handleSpellRejectedByImmunity");
    }

    @Override
    protected void handleSpellWaitingForTables()
    {
        PokerLog.d(TAG, "spellWaitingForTables");
    }

    @Override
    protected void handleNoSpellZone(final NoSpellZoneData data)
    {
        PokerLog.d(TAG, "handleNoSpellZone");
        PokerLog.d(TAG, "NoSpellZone - getMinActivePlayersRequiredForSpellUse: " +
                data.getMinActivePlayersRequiredForSpellUse());
        PokerLog.d(TAG, "NoSpellZone - getNumOfActivePlayers: " + data.getNumOfActivePlayers());

        // The required and actual active player counts are only logged; callbacks get a bare
        // noSpellZoneActivated signal.
        dispatchData(new DispatchOperation<SpellControllerCallback>()
        {
            @Override
            public void invoke(SpellControllerCallback callback)
            {
                callback.noSpellZoneActivated();
            }
        });
    }

    @Override
    protected void handleActivatedSpellRequest(final SpellActivatedData data)
    {
        PokerLog.d(TAG, "handleActivatedSpellRequest: " + data.getVariant());

        dispatchData(new DispatchOperation<SpellControllerCallback>()
        {
            @Override
            public void invoke(SpellControllerCallback callback)
            {
                callback.onSpellActivation(data);
            }
        });
    }

    @Override
    protected void handleLocalSpellSeatChangeActivation(final LocalSpellSeatChangeData data)
    {
        PokerLog.d(TAG, "handleLocalSpellSeatChangeActivation called");
        // Dispatch needs an active table whose id equals the data's table id; otherwise nothing
        // happens.
        if (pokerData.getActiveTable() != null)
        {
            if(pokerData.getActiveTable().getTableInformation().getId() == data.getTableId())
            {
                dispatchData(new DispatchOperation<SpellControllerCallback>()
                {
                    @Override
                    public void invoke(SpellControllerCallback callback)
                    {
                        // The active table is read again inside invoke. The id and expiration time
                        // therefore come from whatever table is active when the callback runs,
                        // which may differ from the table checked above if invocation happens
                        // later.
                        callback.onSeatChangeUpdate(pokerData.getActiveTable().getMyPlayerId(), pokerData.getActiveTable().getSpellSeatChangeExpirationTime());
                    }
                });
            }
        }
    }
}

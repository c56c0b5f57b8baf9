/*
 * Base type for JSON messages, letting Jackson pick the concrete response class from the string in
 * the message's "Response" property. The annotations map each Response name to one subclass, so a
 * single read of a raw message yields the typed object, which callers then cast, as RemoteConfig
 * does with its config and version-log strings. getMessageType reads that same property separately
 * through the shared mapper and turns it into a ResponseType. It falls back to UNKNOWN when the
 * text cannot be parsed. One string thus decides both the Java class and the routing type.
 */
package com.melsaro.mobilepoker.communication.server;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonSubTypes.Type;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.response.AntiBotQuestionsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AskQuestionResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.AvatarUploadResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.BlindInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CasinosInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.CurrenciesInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.DepositCompletedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.EmoticonsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GatewaysInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.GiftUnlockedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HandReplayResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotsUpdateInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyRingResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbySelectedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.LiveLobbyTournamentResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfilePreferencesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MemberProfileResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixTableDetailsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.MixVariantTableResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerCallTimeResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.PlayerLevelStatusResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.RAFBonusesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.RemoteConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SitNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinsInfoResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SpellExecutedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SpinNGoSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableFiltersResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TableSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TicketsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentInformationResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentOpenResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentSummaryUpdatedResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TournamentsSummariesResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.TransactionsHistoryResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.VersionLogsData;
import com.melsaro.mobilepoker.communication.server.messages.response.WithdrawCompletedResponse;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.IOException;

/**
 * Id.NAME makes the type id a logical name from the list below rather than a class name, read from
 * a property called "Response" beside the data in the same JSON object. Example:
 * {"Response":"Tickets", ...} becomes a TicketsResponse. Names are matched exactly, so spelling
 * and case must agree with the sender.
 */
@JsonTypeInfo(use = Id.NAME, property = "Response")
@JsonSubTypes({
        // Several names differ from their class names and must stay as written: "TableSummary"
        // builds TableOpenResponse, "TournamentSummary" builds TournamentOpenResponse,
        // "LiveLobbyRingSelected" builds LiveLobbySelectedResponse, "CallTimeStatus" builds
        // PlayerCallTimeResponse, "BountySpellExecuted" builds SpellExecutedResponse, and
        // "JackPotsInfo" has a capital P. The Firebase strings parsed by RemoteConfig must carry
        // "RemoteConfig" and "VersionLogs" for its casts to succeed. Adding a message type means
        // adding an entry here with its exact Response name.
        @Type(value = MemberProfileResponse.class, name = "MemberProfile"),
        @Type(value = TableSummariesResponse.class, name = "TableSummaries"),
        @Type(value = TableOpenResponse.class, name = "TableSummary"),
        @Type(value = TournamentOpenResponse.class, name = "TournamentSummary"),
        @Type(value = TournamentsSummariesResponse.class, name = "TournamentsSummaries"),
        @Type(value = SitNGoSummariesResponse.class, name = "SitNGoSummaries"),
        @Type(value = SpinNGoSummariesResponse.class, name = "SpinNGoSummaries"),
        @Type(value = SettingsResponse.class, name = "Settings"),
        @Type(value = TransactionsHistoryResponse.class, name = "TransactionsHistory"),
        @Type(value = TournamentInformationResponse.class, name = "TournamentInformation"),
        @Type(value = GiftResponse.class, name = "Gifts"),
        @Type(value = RAFBonusesResponse.class, name = "RAFBonuses"),
        @Type(value = LiveLobbyTournamentResponse.class, name = "LiveLobbyTournament"),
        @Type(value = LiveLobbySelectedResponse.class, name = "LiveLobbyRingSelected"),
        @Type(value = LiveLobbyRingResponse.class, name = "LiveLobbyRing"),
        @Type(value = TournamentSummaryUpdatedResponse.class, name = "TournamentSummaryUpdated"),
        @Type(value = HandReplayResponse.class, name = "HandReplayData"),
        @Type(value = AvatarUploadResponse.class, name = "AvatarUploadResponse"),
        @Type(value = MemberProfilePreferencesResponse.class, name = "MemberPreference"),
        @Type(value = CurrenciesInfoResponse.class, name = "CurrenciesInfo"),
        @Type(value = CasinosInfoResponse.class, name = "CasinosInfo"),
        @Type(value = BlindInformationResponse.class, name = "BlindInformation"),
        @Type(value = RemoteConfigResponse.class, name = "RemoteConfig"),
        @Type(value = VersionLogsData.class, name = "VersionLogs"),
        @Type(value = HandHistoryResponse.class, name = "HandHistory"),
        @Type(value = ServerMessageResponse.class, name = "ServerMsg"),
        @Type(value = TicketsResponse.class, name = "Tickets"),
        @Type(value = PlayerLevelStatusResponse.class, name = "PlayerLevelStatus"),
        @Type(value = GiftUnlockedResponse.class, name = "GiftUnlocked"),
        @Type(value = MixTableDetailsResponse.class, name = "MixTablesDetails"),
        @Type(value = WithdrawCompletedResponse.class, name = "WithdrawalCompleted"),
        @Type(value = DepositCompletedResponse.class, name = "DepositCompleted"),
        @Type(value = MixVariantTableResponse.class, name = "MixTableVariantUpdate"),
        @Type(value = GatewaysInfoResponse.class, name = "GatewaysInfo"),
        @Type(value = SkinsInfoResponse.class, name = "SkinsInfo"),
        @Type(value = EmoticonsInfoResponse.class, name = "EmoticonsInfo"),
        @Type(value = JackpotsInfoResponse.class, name = "JackPotsInfo"),
        @Type(value = JackpotsUpdateInfoResponse.class, name = "JackPotsUpdateInfo"),
        @Type(value = AntiBotQuestionsResponse.class, name = "AntiBotQuestion"),
        @Type(value = PlayerCallTimeResponse.class, name = "CallTimeStatus"),
        @Type(value = HideShowPointsResponse.class, name = "HideShowPoints"),
        @Type(value = AskQuestionResponse.class, name = "AskQuestion"),
        @Type(value = TableFiltersResponse.class, name = "TableFilters"),
        @Type(value = SpellExecutedResponse.class, name = "BountySpellExecuted"),
})
public class MessageResponse extends BaseObject {

    // Log tag used when getMessageType cannot parse a message.
    @JsonIgnore
    private static final String TAG = "MessageResponse";

    // Reads only the type name from a raw message without building the typed object; it uses no
    // state of this instance, so any instance gives the same answer for the same text.
    @JsonIgnore
    public ResponseType getMessageType(String rawMessage) {
        try {
            // readTree parses the whole text into a tree, get("Response") picks the property
            // Jackson also uses for subtype selection, and asText gives the string to look up.
            // Example: a message beginning {"Response":"ServerMsg" yields the text ServerMsg.
            String responseType = JsonObjectMapper.getInstance().readTree(rawMessage).get("Response").asText();
            // The routing type comes from ResponseType's own lookup, kept apart from the subtype
            // list above; the two are tied together only by sharing the same Response strings.
            return ResponseType.getByValue(responseType);
        } catch (IOException ex) {
            // Jackson's parse errors extend IOException, so malformed JSON lands here and is
            // logged, and UNKNOWN is returned instead of throwing. Other exceptions are not caught
            // and reach the caller.
            PokerLog.e(TAG, "Unknown message type!", ex);
            return ResponseType.UNKNOWN;
        }
    }
}

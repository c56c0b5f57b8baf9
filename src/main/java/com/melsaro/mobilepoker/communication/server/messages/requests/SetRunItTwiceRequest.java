/*
 * Builds the run-it-twice setting in two scopes. Both createRun2TimesRequest overloads feed one
 * constructor that sets SET_RUN_IT_TWICE. Only the presence of a table id tells a single-table
 * change from a global one.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Sets the run-it-twice choice, for one table or, without a table, for every table.
 */
public class SetRunItTwiceRequest extends MessageRequest {

    /**
     * A null table from the one-argument overload is omitted by NON_NULL. For example,
     * createRun2TimesRequest(1) writes only State 1, which applies to every table.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("IdTable")
    private final Integer tableId;
    /**
     * The int is passed through unchecked. The caller decides which values the server accepts.
     */
    @JsonProperty("State")
    private final int state;

    private SetRunItTwiceRequest(Integer tableId, int state) {
        super(RequestType.SET_RUN_IT_TWICE.getValue());
        this.tableId = tableId;
        this.state = state;
    }

    public static MessageRequest createRun2TimesRequest(int state) {
        return new SetRunItTwiceRequest(null, state);
    }

    public static MessageRequest createRun2TimesRequest(int tableId, int state) {
        return new SetRunItTwiceRequest(tableId, state);
    }
}

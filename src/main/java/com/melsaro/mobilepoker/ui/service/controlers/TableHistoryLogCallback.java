package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.model.LogEvent;

import java.util.List;

/**
 * Receives the hand history log of the active table: one new line at a time, and the whole log
 * when another table becomes active.
 */
public interface TableHistoryLogCallback extends Callback {

    void onLogEventAdded(LogEvent logEvent);

    void onLogEventsRestored(List<LogEvent> logEvents);
}

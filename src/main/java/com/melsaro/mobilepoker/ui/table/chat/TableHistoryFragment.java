package com.melsaro.mobilepoker.ui.table.chat;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.service.controlers.TableHistoryLogCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.controllers.TableLogViewController;

import java.util.List;

/**
 * History tab of the table history drawer: the log of the active table's hands, line by line.
 */
public class TableHistoryFragment extends StockFragment implements TableHistoryLogCallback {

    /**
     * Starts as the Null controller, so log events that arrive before the view exists are
     * dropped; the whole log is restored when the fragment registers and when the table changes.
     */
    private TableLogViewController tableLogViewController = new TableLogViewController.Null();

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.table_history_layout;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        tableLogViewController = new TableLogViewController();
        tableLogViewController.initView(rootView);
    }

    @Override
    public void onLogEventAdded(LogEvent logEvent) {
        tableLogViewController.addLogEvent(logEvent);
    }

    @Override
    public void onLogEventsRestored(List<LogEvent> logEvents) {
        tableLogViewController.restoreLogEvents(logEvents);
    }
}

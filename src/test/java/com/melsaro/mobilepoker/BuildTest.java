package com.melsaro.mobilepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void hostReadsTheAppResources() {
        assertEquals("Kingpkr", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void wireNamesAndCodesMapToConstants() {
        assertEquals(ResponseType.TABLE_OPEN, ResponseType.getByValue("TableSummary"));
        assertNull(ResponseType.getByValue("tablesummary"));
        assertEquals(ErrorType.LOGIN_WRONG_PASSWORD, ErrorType.getByValue(11));
        assertNull(ErrorType.getByValue(17));
    }
}

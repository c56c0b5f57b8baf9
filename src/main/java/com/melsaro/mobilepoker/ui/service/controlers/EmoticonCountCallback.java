package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told how many free emoticons are left on the active table.
 */
public interface EmoticonCountCallback extends Callback {

    void onEmoticonCount(int emoticonCount);
}

package com.melsaro.mobilepoker.communication.server.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * The "skinColors" entry of the remote config. It is stored with the settings as it arrives; the
 * app reads no colour from it (button colours come from the theme resources), so no key is bound
 * here and the mapper skips them all.
 */
public class SkinColorsData extends BaseObject {
}

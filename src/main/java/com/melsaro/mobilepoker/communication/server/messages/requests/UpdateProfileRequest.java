/*
 * Wraps profile-update data in a request carrying the UPDATE_PROFILE type code, which
 * updateProfile supplies.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;

public class UpdateProfileRequest extends MessageRequest {

	/**
	 * Jackson writes data's fields at the request's top level, beside the inherited message type,
	 * not nested under a key.
	 */
	@JsonUnwrapped
	UpdateProfileData data;
	public UpdateProfileRequest(int messageType, UpdateProfileData data) {
		super(messageType);
		this.data = data;
	}
	public static MessageRequest updateProfile(UpdateProfileData data) {
		return new UpdateProfileRequest(RequestType.UPDATE_PROFILE.getValue(), data);
	}

}

package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.enums.MemberStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in player's profile ("MemberProfile"). The personal fields are package-private
 * because UpdateProfileData.update copies them directly. profileFormElements describes which of
 * them the profile screen shows and lets the player edit. The preferences arrive in their own
 * message and are attached here by the client.
 */
public class MemberProfileMessageData implements Serializable {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Username")
    String username;

    /**
     * File name of the avatar under the server's "avatar/" path.
     */
    @JsonProperty("Avatar")
    String avatar;

    @JsonProperty("FirstName")
    String firstName;

    @JsonProperty("LastName")
    String lastName;

    @JsonProperty("Email")
    String email;

    @JsonProperty("State")
    String state;

    @JsonProperty("City")
    String city;

    @JsonProperty("Country")
    String country;

    @JsonProperty("Gender")
    String gender;

    @JsonProperty("Zip")
    String zip;

    @JsonProperty("Phone")
    String phone;

    @JsonProperty("Address")
    String address;

    @JsonProperty("DateBirth")
    String dateBirth;

    /**
     * MemberStatus value of the identity verification.
     */
    @JsonProperty("Status")
    private int status;

    @JsonProperty("IsVerified")
    private boolean verified;

    /**
     * The player must choose a new password before using the lobby.
     */
    @JsonProperty("ForceChangePassword")
    private boolean forceChangePassword;

    @JsonProperty("ProfileFormElements")
    private List<ProfileFormElementData> profileFormElements = new ArrayList<>();

    @JsonIgnore
    private MemberProfilePreferencesMessageData preferencesMessageData;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status as a MemberStatus, or null for an unknown value.
     */
    public MemberStatus getMemberStatus() {
        return MemberStatus.getByValue(status);
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public List<ProfileFormElementData> getProfileFormElements() {
        return profileFormElements;
    }

    public MemberProfilePreferencesMessageData getPreferencesMessageData() {
        return preferencesMessageData;
    }

    public void setPreferencesMessageData(MemberProfilePreferencesMessageData preferencesMessageData) {
        this.preferencesMessageData = preferencesMessageData;
    }
}

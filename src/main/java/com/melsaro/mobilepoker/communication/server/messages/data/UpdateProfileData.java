/*
 * Holds a player's editable profile as thirteen String fields bound to capitalized JSON keys.
 * setData and getData map each ProfileFormElementData.Element to its field, so form code can read
 * and write values by element instead of calling separate setters. The two update overloads
 * overwrite every field, avatar included, from another UpdateProfileData or from a
 * MemberProfileMessageData, for example to refresh the local copy from a server profile.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UpdateProfileData implements Serializable {

    @JsonProperty("Username")
    private String username;

    @JsonProperty("Avatar")
    private String avatar;

    @JsonProperty("FirstName")
    private String firstName;

    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("Email")
    private String email;

    @JsonProperty("State")
    private String state;

    @JsonProperty("City")
    private String city;

    @JsonProperty("Country")
    private String country;

    @JsonProperty("Gender")
    private String gender;

    @JsonProperty("Zip")
    private String zip;

    @JsonProperty("Phone")
    private String phone;

    @JsonProperty("Address")
    private String address;

    @JsonProperty("DateBirth")
    private String dateBirth;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getZip() {
        return zip;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Writes data into the field matching the element; a null data value clears that field. A null
     * element makes the switch throw NullPointerException before any field changes.
     */
    public void setData(ProfileFormElementData.Element element, String data) {
        switch (element) {
            case EMAIL:
                this.email = data;
                break;
            case LASTNAME:
                this.lastName = data;
                break;
            case USERNAME:
                this.username = data;
                break;
            case FIRSTNAME:
                this.firstName = data;
                break;
            case ADDRESS:
                this.address = data;
                break;
            case STATE:
                this.state = data;
                break;
            case ZIP:
                this.zip = data;
                break;
            case CITY:
                this.city = data;
                break;
            case COUNTRY:
                this.country = data;
                break;
            case PHONE:
                this.phone = data;
                break;
            case GENDER:
                this.gender = data;
                break;
            case DATE_BIRTH:
                this.dateBirth = data;
                break;
            // Elements with no case here, if any, are ignored without error. Avatar, for one,
            // cannot be set this way.
            default:
                return;
        }
    }

    /**
     * Mirrors setData: each listed element returns its field, and any other element returns null.
     * A null result can therefore mean either an empty field or an element that has no field here.
     */
    public String getData(ProfileFormElementData.Element element) {
        switch (element) {
            case EMAIL:
                return email;
            case LASTNAME:
                return lastName;
            case USERNAME:
                return username;
            case FIRSTNAME:
                return firstName;
            case ADDRESS:
                return address;
            case STATE:
                return state;
            case ZIP:
                return zip;
            case CITY:
                return city;
            case COUNTRY:
                return country;
            case PHONE:
                return phone;
            case GENDER:
                return gender;
            case DATE_BIRTH:
                return dateBirth;
            default:
                return null;
        }
    }

    /**
     * Copies all thirteen fields, nulls included, so a field that is empty in the source clears
     * the value here. A null source throws NullPointerException on the first read.
     */
    public void update(UpdateProfileData data) {
        this.username = data.username;
        this.avatar = data.avatar;
        this.firstName = data.firstName;
        this.lastName = data.lastName;
        this.email = data.email;
        this.state = data.state;
        this.city = data.city;
        this.country = data.country;
        this.gender = data.gender;
        this.zip = data.zip;
        this.phone = data.phone;
        this.address = data.address;
        this.dateBirth = data.dateBirth;
    }

    /**
     * Same full overwrite as the other overload, reading the matching fields of the member-profile
     * message directly by name. Adding a profile field means updating both overloads.
     */
    public void update(MemberProfileMessageData data) {
        this.username = data.username;
        this.avatar = data.avatar;
        this.firstName = data.firstName;
        this.lastName = data.lastName;
        this.email = data.email;
        this.state = data.state;
        this.city = data.city;
        this.country = data.country;
        this.gender = data.gender;
        this.zip = data.zip;
        this.phone = data.phone;
        this.address = data.address;
        this.dateBirth = data.dateBirth;
    }
}

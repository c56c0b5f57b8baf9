package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One way to reach support, listed on the Contact us screen (skin settings "contacts"): a name,
 * an icon URL and the link it opens, such as a mailto: or messenger link. The contact marked as
 * messenger also backs the lobby's messenger button.
 */
public class ContactData implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("image")
    private String image;

    @JsonProperty("url")
    private String url;

    @JsonProperty("isMessenger")
    private boolean isMessenger;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMessenger() {
        return isMessenger;
    }
}

package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * One language's version of a configured text, e.g. {"language": "en", "text": "Deposit"}. A
 * text comes as an array of these, and the screen picks the device language.
 */
public class TranslatableData implements Serializable {

    /**
     * ISO 639-1 language code, compared without case.
     */
    @JsonProperty("language")
    private String language;

    @JsonProperty("text")
    private String text;

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    /**
     * Equal when language and text are equal, so the arrays in VersionLog and PaymentGatewayData
     * compare by content.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TranslatableData that = (TranslatableData) o;
        return Objects.equals(language, that.language) &&
                Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, text);
    }
}

/*
 * Describes one field of a member profile form: its JSON name, whether it is read-only or
 * mandatory, and a regex. The Element enum gives each known field a sort number, a lowercase name
 * and a label resource. getElement maps the field's name to one of these constants and falls back
 * to UNKNOWN when nothing matches.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProfileFormElementData extends BaseObject implements Serializable  {

    /**
     * Name and regex start as empty strings, so they stay non-null when their keys are missing.
     */
    @JsonProperty("Name")
    private String name = "";

    @JsonProperty("IsReadOnly")
    private boolean isReadOnly;

    @JsonProperty("IsMandatory")
    private boolean isMandatory;

    @JsonProperty("Regex")
    private String regex = "";

    public boolean isWritable(){
        return !isReadOnly;
    }

	public boolean isMandatory() {
		return isMandatory;
	}

	public String getRegex() {
		return regex;
	}

	/**
	 * Compares the lowercased name against each constant's name in declaration order. For example,
	 * Email becomes email and matches EMAIL. Locale.ROOT keeps the lowercasing the same under
	 * every device locale. An empty name matches UNKNOWN's empty name, and any other unmatched
	 * name also ends at UNKNOWN.
	 */
	public Element getElement(){
        for(Element e : Element.values()) {
            if(e.getElementName().equals(name.toLowerCase(Locale.ROOT))) {
                return e;
            }
        }
        return Element.UNKNOWN;
    }

    public enum Element {
        USERNAME(0, "username", R.string.member_profile_label_username),
        FIRSTNAME(1, "firstname", R.string.member_profile_label_firstname),
        LASTNAME(2, "lastname", R.string.member_profile_label_lastname),
        EMAIL(3, "email", R.string.member_profile_label_email),
        ADDRESS(4, "address", R.string.member_profile_label_address),
        STATE(5, "state", R.string.member_profile_label_state),
        ZIP(6, "zip", R.string.member_profile_label_zip),
        CITY(7, "city", R.string.member_profile_label_city),
        COUNTRY(8, "country", R.string.member_profile_label_country),
        PHONE(9, "phone", R.string.member_profile_label_phone),
        GENDER(10, "gender", R.string.member_profile_label_gender),
        DATE_BIRTH(11, "datebirth", R.string.member_profile_label_datebirth),
        /**
         * UNKNOWN's order number of -100 is below every other constant's. Its hint of 0 is not a
         * valid Android resource id.
         */
        UNKNOWN(-100, "", 0);


        private final int orderNum;
        private final String elementName;
        private final int hint;

        /**
         * Constants are created before this static block runs, so the map holds every element
         * name, including the empty name for UNKNOWN.
         */
        private static final Map<String, Element> byValue = new HashMap<String, Element>();

        static {
            for(Element enumTypeValue : Element.class.getEnumConstants()) {
                byValue.put(enumTypeValue.elementName, enumTypeValue);
            }
        }

        /**
         * Unlike getElement, this lookup is exact and case-sensitive. It returns null, not
         * UNKNOWN, for a name that is not in the map.
         */
        public static Element getByName(String name) {
            return byValue.get(name);
        }

        Element(int orderNum, String elementName, int hint) {
            this.orderNum = orderNum;
            this.elementName = elementName;
            this.hint = hint;
        }

        public String getElementName() {
            return elementName;
        }

        public int getHint(){
            return hint;
        }

        public int getOrderNum(){
            return orderNum;
        }
    }
}

package com.melsaro.mobilepoker.ui.contactUs;

import com.melsaro.mobilepoker.communication.server.messages.data.ContactData;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A row of the Contact us list: a way to reach support and the link it opens. The row id is the
 * list position.
 */
public class ContactUIData extends RecyclerData {

    private final String contactName;
    private final String contactImage;
    private final String contactUrl;

    private ContactUIData(long id, ContactData contactData) {
        super(id);
        contactName = contactData.getName();
        contactImage = contactData.getImage();
        contactUrl = contactData.getUrl();
    }

    /**
     * One row per contact, in the given order; a null list gives an empty one.
     */
    public static List<ContactUIData> create(List<ContactData> contacts) {
        List<ContactUIData> result = new ArrayList<>();
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                result.add(new ContactUIData(i, contacts.get(i)));
            }
        }
        return result;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * The full URL of the contact's icon.
     */
    public String getContactImage() {
        return contactImage;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactUIData that = (ContactUIData) o;
        return getId() == that.getId()
                && Objects.equals(contactName, that.contactName)
                && Objects.equals(contactImage, that.contactImage)
                && Objects.equals(contactUrl, that.contactUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), contactName, contactImage, contactUrl);
    }
}

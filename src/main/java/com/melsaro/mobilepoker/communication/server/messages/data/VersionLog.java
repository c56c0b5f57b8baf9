/*
 * Holds one changelog entry, a version name and its translatable change lines, read from JSON and
 * shown as a recycler row. Equality and hashing use both fields, comparing the array element by
 * element.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerData;

import java.util.Arrays;
import java.util.Objects;

public class VersionLog extends RecyclerData {

    @JsonProperty("versionName")
    private String versionName;

    @JsonProperty("changes")
    private TranslatableData[] changes;

    /**
     * Protected, so outside the package only subclasses or reflection-based readers such as
     * Jackson can create instances. Every entry passes 0L to RecyclerData.
     */
    protected VersionLog() {
        super(0L);
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public TranslatableData[] getChanges() {
        return changes;
    }

    public void setChanges(TranslatableData[] changes) {
        this.changes = changes;
    }

    /**
     * Because of the getClass check, a subclass instance never equals a plain VersionLog.
     * Arrays.equals makes two distinct arrays with equal elements count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionLog that = (VersionLog) o;
        return Objects.equals(versionName, that.versionName) &&
                Arrays.equals(changes, that.changes);
    }

    /**
     * Built from the same two fields as equals, using Arrays.hashCode over the contents. Entries
     * that are equal therefore hash alike even when their arrays are different instances.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(versionName);
        result = 31 * result + Arrays.hashCode(changes);
        return result;
    }
}

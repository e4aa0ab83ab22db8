/*
 * Holds an "approved" value and a "base_url" string that Gson reads from ApiAnswer's success
 * object. It implements Serializable so it can be written with Java serialization, and either
 * field may be null.
 */
package com.lorranix.omegatv.auth.data.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArchiveKinozal implements Serializable {

    @Expose
    @SerializedName(value = "approved")
    private Integer approved;

    @Expose
    @SerializedName(value = "base_url")
    private String base_url;

    /**
     * Stores both values exactly as given, including null.
     */
    public ArchiveKinozal(Integer approved, String base_url) {
        this.approved = approved;
        this.base_url = base_url;
    }

    public Integer getApproved() {
        return approved;
    }

    public String getBaseUrl() {
        return base_url;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public void setBaseUrl(String base_url) {
        this.base_url = base_url;
    }
}

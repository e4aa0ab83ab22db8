/*
 * Holds one program's detail record as Gson reads it from JSON: a cid, a full and a partial
 * description, poster images and tags, with plain getters and setters. Every field carries @Expose
 * and @SerializedName, so the JSON keys, not the Java field names, must match the feed.
 */
package com.lorranix.ngtv.data.models.epg;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramDetail {

    @Expose
    @SerializedName(value = "cid")
    private int cid;

    @Expose
    @SerializedName(value = "desc")
    private String description;

    @Expose
    @SerializedName(value = "desc_part")
    private String descriptionPart;

    @Expose
    @SerializedName(value = "images")
    private List<ProgramPoster> images;

    @Expose
    @SerializedName(value = "tags")
    private List<ProgramTag> tags;

    public int getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionPart() {
        return descriptionPart;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this object; it stays null
     * when the JSON lacked an images key and setImages never ran.
     */
    public List<ProgramPoster> getImages() {
        return images;
    }

    public List<ProgramTag> getTags() {
        return tags;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionPart(String descriptionPart) {
        this.descriptionPart = descriptionPart;
    }

    public void setImages(List<ProgramPoster> images) {
        this.images = images;
    }

    public void setTags(List<ProgramTag> tags) {
        this.tags = tags;
    }
}

/*
 * Carries one poster's id and image strings as Gson parses them from the keys id, main, thumb and
 * thumb16_9.
 */
package com.lorranix.ngtv.data.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramPoster {

    @Expose
    @SerializedName(value = "id")
    private int id;

    @Expose
    @SerializedName(value = "main")
    private String main;

    @Expose
    @SerializedName(value = "thumb")
    private String thumb;

    @Expose
    @SerializedName(value = "thumb16_9")
    private String thumb16_9;

    public int getId() {
        return id;
    }

    public String getMain() {
        return main;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Falls back to thumb when thumb16_9 is null or empty. For example, thumb16_9 empty and thumb
     * "t1" returns "t1". If both are null, it returns null.
     */
    public String getThumb16_9() {
        if(null != thumb16_9 && !thumb16_9.isEmpty()) {
            return thumb16_9;
        }
        return thumb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Prints the raw thumb16_9 field, not the fallback value. No setter exists for thumb16_9, so
     * only Gson fills it.
     */
    @Override
    public String toString() {
        return "ProgramPoster{" +
                "id=" + id +
                ", main=" + main +
                ", thumb=" + thumb +
                ", thumb16_9=" + thumb16_9 +
                '}';
    }
}

package com.lorranix.ngtv.data.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A tag of a program's detail, such as its genre. */
public class ProgramTag {

    @Expose
    @SerializedName(value = "id")
    private int id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Gson model holding one string per image size key of a JSON object, with each @SerializedName
 * mapping a JSON key to its field; a key absent from the JSON leaves its field null.
 */
package com.lorranix.ngtv.kinozal.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    @SerializedName("image_640x360")
    @Expose
    public String image640x360;

    @SerializedName("image_800x450")
    @Expose
    public String image800x450;

    @SerializedName("image_126x71")
    @Expose
    public String image126x71;

    @SerializedName("image_original")
    @Expose
    public String imageOriginal;

    @SerializedName("image_162x100")
    @Expose
    public String image162x100;

    @SerializedName("image_115x120")
    @Expose
    public String image115x120;
}

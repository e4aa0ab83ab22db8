package com.lorranix.ngtv.kinozal.data.model;

import q6.a_2;
import q6.c_2;

/**
 * Each field is a String with no default, so a value that is never set stays null.
 */
public class Images {

    @c_2("image_640x360")
    @a_2
    public String image640x360;

    @c_2("image_800x450")
    @a_2
    public String image800x450;

    @c_2("image_126x71")
    @a_2
    public String image126x71;

    @c_2("image_original")
    @a_2
    public String imageOriginal;

    @c_2("image_162x100")
    @a_2
    public String image162x100;

    @c_2("image_115x120")
    @a_2
    public String image115x120;
}

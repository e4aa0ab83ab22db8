package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.SerializedName

/*Ссылки на изображение в двух размерах*/
class Image {

    @SerializedName("small")
    var small: String? = null

    @SerializedName("big")
    var big: String? = null
}

/*Иконка жанра*/
class IconImage {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null
}

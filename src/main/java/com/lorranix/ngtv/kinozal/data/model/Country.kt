/*
 * Holds one country as parsed by Gson from the code, id, title and title_plural keys; every field
 * is nullable, since any key may be absent.
 */
package com.lorranix.ngtv.kinozal.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*Модель для отображения Страны*/
class Country {

    @Expose
    @SerializedName("code")
    var code: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_plural")
    var titlePlural: String? = null
}

/*
 * Maps an error object's type string, which defaults to empty and has three named values as
 * constants.
 */
package com.lorranix.omegatv.auth.data.api.response

import com.google.gson.annotations.SerializedName

class TypeError {

    companion object {
        const val PAUSED = "paused"
        const val NO_PROMO = "no_promo"
        const val LIMITED_BY_REGION = "limited_by_region"
    }

    @SerializedName("type")
    var type: String = ""
}

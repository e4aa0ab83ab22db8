/*
 * Gson target for an error body; the JSON key "a" fills ip, which defaults to empty.
 */
package com.lorranix.ngtv.domain.exceptions;

import com.google.gson.annotations.SerializedName;

class ErrorBody {
    @SerializedName("a")
    private String ip = "";

    public String getIp() {
        return ip;
    }
}

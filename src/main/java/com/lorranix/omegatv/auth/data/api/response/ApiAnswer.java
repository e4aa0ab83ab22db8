/*
 * Holds one parsed server reply that Gson reads from the JSON keys named in @SerializedName:
 * success data sits inside a nested "success" object, error data at the top level. Callers go
 * through getters that look inside the nested SuccessApiAnswer first. Most getters give null when
 * "success" is missing. getCompany and getToken fall back to the top-level "message" and "token"
 * values, and getUniq falls back to the top-level "uniq" only when "success" is missing.
 * isResponseSuccessful depends only on whether "success" was present, not on errorCode. Serializer
 * turns a whole answer into a JSON string and back.
 */
package com.lorranix.omegatv.auth.data.api.response;

import com.google.gson.Gson;

import serializer.ObjectSerializer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiAnswer {
    @Expose
    @SerializedName(value = "message")
    private Company company;

    @Expose
    @SerializedName(value = "error")
    private Integer errorCode;

    @Expose
    @SerializedName(value = "error_msg")
    private String errorMsg;

    @Expose
    @SerializedName(value = "error_ext")
    public ErrorExt errorExt;

    @Expose
    @SerializedName(value = "success")
    private SuccessApiAnswer successApiAnswer;

    @Expose
    @SerializedName(value = "token")
    private String token;

    /**
     * The key "trashed" is read here as TypeError at the top level and as Promo inside "success",
     * so which field is filled depends on where the key appears.
     */
    @Expose
    @SerializedName(value = "trashed")
    private TypeError typeError;

    @Expose
    @SerializedName(value = "uniq")
    private String uniq;

    public ArchiveKinozal getArchiveKinozal() {
        return successApiAnswer != null ? successApiAnswer.getArchiveKinozal() : null;
    }

    public String getClientIP() {
        return successApiAnswer != null ? successApiAnswer.getClientIP() : null;
    }


    /**
     * Prefers the company from the success object, which in turn prefers its promo's company; with
     * {"message":X} and no "success" the result is X.
     */
    public Company getCompany() {
        return successApiAnswer != null && successApiAnswer.getCompany() != null ? successApiAnswer.getCompany() : company;
    }

    public String getCustomCdn() {
        return successApiAnswer != null ? successApiAnswer.getCustomCdn() : null;
    }

    public String getEpgBaseUrl() {
        return successApiAnswer != null ? successApiAnswer.getEpgBaseUrl() : null;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlaylistToken() {
        return successApiAnswer != null ? successApiAnswer.getPlaylistToken() : null;
    }

    public String getPlaylistUrl() {
        return successApiAnswer != null ? successApiAnswer.getPlaylistUrl() : null;
    }

    public Promo getPromo() {
        return successApiAnswer != null ? successApiAnswer.getPromo() : null;
    }

    public String getTimeshiftCdn() {
        return successApiAnswer != null ? successApiAnswer.getTimeshiftCdn() : null;
    }

    /**
     * Example: {"success":{"token":"a"},"token":"b"} gives "a" and {"token":"b"} gives "b"; a
     * success object without a token also falls back to "b".
     */
    public String getToken() {
        return successApiAnswer != null && successApiAnswer.getToken() != null ? successApiAnswer.getToken() : token;
    }

    public TypeError getTypeError() {
        return typeError;
    }


    /**
     * Unlike getToken, there is no fallback when "success" exists but lacks "uniq": the result is
     * then null even if the top level has a "uniq".
     */
    public String getUniq() {
        return successApiAnswer != null ? successApiAnswer.getUniq() : uniq;
    }

    /**
     * True only when the success object is present and its "trashed" entry was parsed into a
     * Promo.
     */
    public boolean isPromo() {
        return isResponseSuccessful() && successApiAnswer != null && successApiAnswer.getPromo() != null;
    }

    /**
     * Success depends only on the "success" key being parsed, so an answer that carries both
     * "success" and an error code still counts as successful.
     */
    public boolean isResponseSuccessful() {
        return successApiAnswer != null;
    }

    public class ErrorExt {

        @Expose
        @SerializedName(value = "score-threshold-not-met")
        public String scoreThresholdNotMet;

        @Expose
        @SerializedName(value = "data-score")
        public Double dataScore;
    }

    /**
     * Holds the fields read from inside the "success" object; ApiAnswer's getters reach them only
     * after checking that this object exists.
     */
    private class SuccessApiAnswer {

        @SerializedName("client_ip")
        private String clientIP;
        @Expose
        @SerializedName(value = "message")
        private Company company;
        @Expose
        @SerializedName(value = "trashed")
        private Promo promo;
        @Expose
        @SerializedName(value = "token")
        private String token;
        @Expose
        @SerializedName(value = "uniq")
        private String uniq;
        @Expose
        @SerializedName(value = "playlist")
        private String playlistToken;
        @Expose
        @SerializedName(value = "playlist_url")
        private String playlistUrl;
        @Expose
        @SerializedName(value = "epg_v3")
        private String epgBaseUrl;
        @Expose
        @SerializedName(value = "timeshift_cdn")
        private String timeshiftCdn;
        @Expose
        @SerializedName(value = "custom_cdn")
        private String customCdn;
        @Expose
        @SerializedName(value = "archive_megogo")
        private ArchiveKinozal archiveKinozal;

        ArchiveKinozal getArchiveKinozal() {
            return archiveKinozal;
        }

        String getEpgBaseUrl() {
            return epgBaseUrl;
        }

        String getClientIP() {
            return clientIP;
        }

        /**
         * Inside "success", a promo's company wins over the "message" company.
         */
        public Company getCompany() {
            return getPromo() != null && getPromo().getCompany() != null ? getPromo().getCompany() : company;
        }

        String getCustomCdn() {
            return customCdn;
        }

        String getPlaylistToken() {
            return playlistToken;
        }

        String getPlaylistUrl() {
            return playlistUrl;
        }

        Promo getPromo() {
            return promo;
        }

        String getTimeshiftCdn() {
            return timeshiftCdn;
        }

        String getToken() {
            return token;
        }

        String getUniq() {
            return uniq;
        }

    }

    public static class Serializer implements ObjectSerializer<ApiAnswer> {
        @Override
        public ApiAnswer deserialize(String serializedData) {
            return new Gson().fromJson(serializedData, ApiAnswer.class);
        }

        @Override
        public String serialize(ApiAnswer data) {
            return new Gson().toJson(data);
        }
    }

    /**
     * Overwrites the parsed error code; isResponseSuccessful does not change, since it looks only
     * at the success object.
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

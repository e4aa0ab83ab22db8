/*
 * Exception for a failed HTTP call whose error body may name an IP, read through Gson into
 * ErrorBody and returned by getErrorIp.
 */
package com.lorranix.ngtv.domain.exceptions;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

public class IncorrectGeoIpException extends Exception {
    private String errorIp = null;

    public IncorrectGeoIpException(Throwable e) {
        super(e);
        try {
            // The cause must be a retrofit HttpException or the cast throws; a read or parse
            // failure is printed and leaves errorIp null.
            String errorBody = ((HttpException)e).response()
                    .errorBody()
                    .string();
            ErrorBody body = errorBody != null ? new Gson().fromJson(errorBody, ErrorBody.class) : null;
            if(body != null)
                errorIp = body.getIp();
        } catch (IOException | JsonParseException e1) {
            e1.printStackTrace();
        }
    }

    public String getErrorIp() {
        return errorIp;
    }
}

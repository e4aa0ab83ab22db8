package com.lorranix.ngtv.domain.exceptions;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.HttpException;

public class IncorrectGeoIpException extends Exception {
    private String errorIp = null;

    public IncorrectGeoIpException(Throwable e) {
        super(e);
        try {
            String str = ((HttpException)e).response()
                    .errorBody()
                    .string();
            if(str != null)
                errorIp = new Gson().fromJson(str, ErrorBody.class).getIp();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public String getErrorIp() {
        return errorIp;
    }
}

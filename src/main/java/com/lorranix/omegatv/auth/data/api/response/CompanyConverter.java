/*
 * Converts a Company to a JSON string and back, using a new default Gson on each call, so
 * CompanyAdapter takes no part.
 */
package com.lorranix.omegatv.auth.data.api.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CompanyConverter {

    public Company toCompany(String value) {
        return new Gson().fromJson(value, new TypeToken<Company>() {
        }.getType());
    }

    public String fromCompany(Company value) {
        return new Gson().toJson(value);
    }
}

/*
 * Converts Company between Gson trees and objects. Reading hands the element's JSON text to a
 * fresh default Gson instead of the given context, so a Gson with this adapter registered does not
 * call the adapter again. Writing builds the JSON object by hand from fixed getters, so only these
 * eight keys are written.
 */
package com.lorranix.omegatv.auth.data.api.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CompanyAdapter implements JsonDeserializer<Company>, JsonSerializer<Company> {
  @Override
  public Company deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
          context) {
    return new Gson().fromJson(json.toString(), new TypeToken<Company>() {
    }.getType());
  }

  @Override
  public JsonElement serialize(Company src, Type typeOfSrc, JsonSerializationContext context) {
    // src must not be null, because every getter below is called on it.
    JsonObject j = new JsonObject();
    // A null getter result is stored as a JSON null under that key.
    j.addProperty("company_id", src.getCompanyId());
    j.addProperty("customer_token", src.getCustomerToken());
    j.addProperty("name", src.getName());
    j.addProperty("phone", src.getPhone());
    j.addProperty("url", src.getUrl());
    j.addProperty("new", src.getNew());
    j.addProperty("b2c", src.getB2c());
    // The phone list becomes one comma-joined string, e.g. ["1","2"] becomes "1,2"; with no phone
    // it is null.
    j.addProperty("contact_phones",
            src.getContactPhones() == null ? null : TextUtils.join(",", src.getContactPhones()));

    return j;
  }
}

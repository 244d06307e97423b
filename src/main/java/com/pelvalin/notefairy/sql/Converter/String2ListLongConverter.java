/*
 * Converts a List<Long> to a JSON array string and back with Gson, for example [3,7] and "[3,7]".
 */
package com.pelvalin.notefairy.sql.Converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class String2ListLongConverter {

    public static String fromList(List<Long> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static List<Long> fromString(String data) {
        // The anonymous TypeToken subclass keeps the Long element type at runtime, so Gson builds
        // Longs rather than its default number type.
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        return new Gson().fromJson(data, type);
    }
}

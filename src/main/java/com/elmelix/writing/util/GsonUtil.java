/*
 * Shares one thread-safe Gson across the app and unwraps envelope answers.
 */
package com.elmelix.writing.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }

    /**
     * The envelope's data member read as type, or null when the envelope has none.
     */
    public static <T> T parseData(String json, Type type) {
        // Throws when the text is not JSON or its root is not an object; both {"data":null} and a
        // missing data member give null.
        JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return gson.fromJson(data, type);
    }
}

/*
 * Gson deserializer that parses a JSON value's string form as a long, so quoted and bare numbers
 * both work. A JSON null or an empty string becomes 0L.
 */
package com.zenlador.es.student.adaper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LongDeserializer implements JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonNull()) {
            String longInStr = json.getAsString();
            if (!longInStr.isEmpty()) {
                // Non-integer text such as "7.0" makes parseLong throw NumberFormatException.
                return Long.parseLong(longInStr);
            }
        }
        return 0L;
    }
}

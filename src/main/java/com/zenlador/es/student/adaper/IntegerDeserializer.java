/*
 * Gson deserializer that reads a JSON value as a string and parses it as an int, so "12" and 12
 * both give 12. A JSON null or an empty string gives 0 rather than null.
 */
package com.zenlador.es.student.adaper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonNull()) {
            String intInStr = json.getAsString();
            if (!intInStr.isEmpty()) {
                // A string such as "1.5", or one outside the int range, throws
                // NumberFormatException to the Gson caller.
                return Integer.parseInt(intInStr);
            }
        }
        return 0;
    }
}

/*
 * Gson deserializer that reads any JSON value as a string and parses it as a Double, so both "2.5"
 * and 2.5 give 2.5. A JSON null or an empty string gives 0.0 instead of null.
 */
package com.zenlador.es.student.adaper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DoubleDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonNull()) {
            String doubleInStr = json.getAsString();
            if (!doubleInStr.isEmpty()) {
                // A string such as "abc" makes parseDouble throw NumberFormatException, which
                // reaches the Gson caller.
                return Double.parseDouble(doubleInStr);
            }
        }
        return 0.0;
    }
}

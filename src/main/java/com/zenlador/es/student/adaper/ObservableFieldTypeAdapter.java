/*
 * Gson serializer and deserializer that store an ObservableField<String> as its plain string, so
 * data-binding fields travel as ordinary JSON strings. serialize writes the held value, or JSON
 * null when the field holds null. deserialize wraps the element's string form in a new field.
 */
package com.zenlador.es.student.adaper;

import androidx.databinding.ObservableField;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObservableFieldTypeAdapter implements JsonSerializer<ObservableField<String>>, JsonDeserializer<ObservableField<String>> {

    @Override
    public JsonElement serialize(ObservableField<String> src, Type typeOfSrc, JsonSerializationContext context) {
        String value = src.get();
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    @Override
    public ObservableField<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ObservableField<String> observableField = new ObservableField<>();
        // Numbers and booleans are stored as their text, so 5 becomes "5".
        observableField.set(json.getAsString());
        return observableField;
    }

}

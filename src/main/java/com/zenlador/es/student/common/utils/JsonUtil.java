/*
 * Thin Gson helpers that parse text into typed objects or JsonObject and JsonArray trees, and
 * serialize them back. For empty text, bad syntax or absent keys, the helpers return null, an
 * empty string or an empty object instead of throwing. Each call builds a new Gson with default
 * settings.
 */
package com.zenlador.es.student.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {

    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private JsonUtil(){

    }

    public static <T> T fromJson(String textData, Class<T> cl2) {
        // Null or empty text returns null without parsing. A JsonSyntaxException is printed and
        // also yields null.
        if(TextUtils.isEmpty(textData)){
            return null;
        }
        T tt = null;
        try {
            tt = new Gson().fromJson(textData, cl2);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return tt;
    }

    public static String toJson(Object object) {
        return (new Gson()).toJson(object);
    }
    public static JsonObject fromJson2JO(String textData) {
        JsonObject jsonObject = fromJson(textData, JsonObject.class);
        if (jsonObject != null && jsonObject.isJsonObject()) {
            return jsonObject;
        }
        return null;
    }
    /**
     * Returns the node's string value. Returns "" when the object is null or lacks the key.
     */
    public static String getSafeNodeValue(JsonObject jsonObject, String node) {
        if (jsonObject != null && jsonObject.has(node) && jsonObject.get(node) != null &&
                jsonObject.get(node).getAsString() != null) {
            return jsonObject.get(node).getAsString();
        }
        return "";
    }
    public static JsonObject getSafeJsonObject(JsonObject jsonObject, String node) {
        // A missing key, or a value that is not an object, yields a fresh empty JsonObject. This
        // lets callers chain lookups without null checks.
        if (jsonObject != null && jsonObject.has(node)) {
            try {
                return jsonObject.getAsJsonObject(node);
            } catch (Exception e) {
                e.printStackTrace();
                return new JsonObject();
            }

        }
        return new JsonObject();
    }
    public static JsonArray fromJson2JA(String textData) {
        JsonArray jsonObject = fromJson(textData, JsonArray.class);
        if (jsonObject != null && jsonObject.isJsonArray()) {
            return jsonObject;
        }
        return null;
    }
    public static String toJsonJO(JsonObject jsonObject) {
        return toJson(jsonObject);
    }
    public static String toJsonJA(JsonArray jsonObject) {
        return toJson(jsonObject);
    }
}

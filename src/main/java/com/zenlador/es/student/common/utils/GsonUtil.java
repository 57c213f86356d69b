/*
 * Holds one preconfigured Gson that every parse and serialise method here shares. Custom
 * deserializers cover the numeric types in both boxed and primitive form, and one adapter handles
 * ObservableField<String>. Generic arguments are erased at run time, so the fromJson helpers build
 * the parameterized BaseBean type from a Class. Without that type, Gson would not know what type
 * retData should become.
 */
package com.zenlador.es.student.common.utils;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenlador.es.student.adaper.DoubleDeserializer;
import com.zenlador.es.student.adaper.IntegerDeserializer;
import com.zenlador.es.student.adaper.LongDeserializer;
import com.zenlador.es.student.adaper.ObservableFieldTypeAdapter;
import com.zenlador.es.student.bean.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 接口返回 JSON 的解析：{"retCode","retMsg","retData"} 外壳解析为 BaseBean&lt;T&gt;。
 * 数字字段为 null 或 "" 时按 0 处理（adaper 下的反序列化器）。
 * 类型不符时抛出 JsonSyntaxException，由请求的 onError 处理。
 */
public class GsonUtil {

    /**
     * Gson looks up adapters by exact type, so Integer and int each need their own registration,
     * or a field declared int would bypass the custom deserializer. The ObservableField adapter
     * applies only to the String parameterization.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerDeserializer())
            .registerTypeAdapter(int.class, new IntegerDeserializer())
            .registerTypeAdapter(Long.class, new LongDeserializer())
            .registerTypeAdapter(long.class, new LongDeserializer())
            .registerTypeAdapter(Double.class, new DoubleDeserializer())
            .registerTypeAdapter(double.class, new DoubleDeserializer())
            .registerTypeAdapter(new TypeToken<ObservableField<String>>() {
            }.getType(), new ObservableFieldTypeAdapter())
            .create();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 解析为 BaseBean&lt;T&gt;，retData 按 cls 解析
     */
    public static <T> BaseBean<T> fromJson(String json, Class<T> cls) {
        // For cls = Word.class this builds BaseBean<Word>, so retData is read as a Word rather
        // than as a generic map.
        Type type = TypeToken.getParameterized(BaseBean.class, cls).getType();
        return gson.fromJson(json, type);
    }

    /**
     * 解析为 BaseBean&lt;List&lt;T&gt;&gt;，retData 为数组
     */
    public static <T> BaseBean<List<T>> parseListJsonForBaseBean(String json, Class<T> cls) {
        Type listType = TypeToken.getParameterized(List.class, cls).getType();
        // The list type is built first and then nested, which gives BaseBean<List<cls>>. Passing
        // cls straight to BaseBean would try to read an array retData as a single object.
        Type type = TypeToken.getParameterized(BaseBean.class, listType).getType();
        return gson.fromJson(json, type);
    }

    /**
     * 直接解析为对象，空串返回 null
     */
    public static <T> T parseJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 解析 JSON 数组为列表，空串返回 null
     */
    public static <T> List<T> parseListJson(String json, Class<T> cls) {
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return gson.fromJson(json, type);
    }

    public static String toStr(Object object) {
        return gson.toJson(object);
    }
}

/*
 * Keeps app and login state in one private SharedPreferences file, named SP_AppStatus. Every named
 * accessor goes through the generic save/get helpers, and each helper throws RuntimeException for
 * a null or empty key. Beans are stored as Gson JSON strings, and their getters return null for an
 * empty stored string or a parse failure. Writes use apply, so later reads in the process see the
 * new value at once while the disk write finishes in the background. clear() wipes the whole file
 * but carries phone and password across the wipe.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;

import java.util.Set;

/**
 * 保存App状态信息的SharedPreferences管理类
 */
public class SpUtil {

    /**
     * Read as a boolean that defaults to true. The other keys hold strings, mostly plain values or
     * JSON.
     */
    public static final String KEY_FIRST_IN = "firstIn"; // 是否首次启动App
    public static final String KEY_V3_USER_INFO = "KEY_V3_USER_INFO";//从v3获取用户信息 返回的userinfo
    public static final String KEY_USER_TOKEN = "userToken"; // 用户登录凭据
    public static final String KEY_ENT_TYPE = "entType"; // 租户类型
    public static final String KEY_AGENT_INFO = "agentInfo"; // 代理商信息
    public static final String KEY_USER_PHONE = "userPhone"; // 用户手机号码
    public static final String KEY_SCHOOL_CODE = "schoolCode"; // 学校代码
    public static final String KEY_USER_PASSWORD = "userPassword"; // 登录密码
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_MIS_PRON = "misPron";
    public static final String KEY_EXAM_SPEED = "examSpeed"; // 云评测速度选择
    public static final String SYNC_MOCK_BOOK = "SYNC_MOCK_BOOK";//同步mock book
    public static final String HOME_STUDENT_INFO = "HOME_STUDENT_INFO";//首页学生信息

    /**
     * Resolved once, when the class first loads, from the application instance. Every method
     * shares this one file.
     */
    private static SharedPreferences sSharedPreferences = EsStudentApp.getInstance()
            .getSharedPreferences("SP_AppStatus", Context.MODE_PRIVATE);

    /**
     * 私有构造函数
     */
    private SpUtil() {
    }

    /**
     * 清空只要是跟人有关系的数据但手机号和密码不清空
     */
    public static void clear() {
        // Phone and password are read before the wipe because clearAllValues removes them. Unset
        // values come back as empty strings and are written back as such.
        String userPhone = getKeyUserPhone();
        String userPwd = getKeyUserPassword();
        clearAllValues();
        setKeyUserPhone(userPhone);
        setKeyUserPassword(userPwd);
        // The edits follow the wipe in call order, so the end state is an empty file plus these
        // four keys.
        SpUtil.saveBoolean("Agreement", false);
        // After clear(), getKeyFirstIn returns false rather than its default true.
        setKeyFirstIn(false);
    }

    /**
     * 获取，是否首次启动App。<br/>
     *
     * @return 默认返回true
     */
    public static boolean getKeyFirstIn() {
        // True when the key is absent, such as on first launch or after clearAllValues.
        return getBoolean(KEY_FIRST_IN, true);
    }

    /**
     * 设置，是否首次启动App。<br/>
     *
     * @param isFirstIn true:首次, false:否
     */
    public static void setKeyFirstIn(boolean isFirstIn) {
        SpUtil.saveBoolean(KEY_FIRST_IN, isFirstIn);
    }

    /**
     * 获取，用于登录凭据。<br/>
     */
    public static String getKeyUserToken() {
        return SpUtil.getString(KEY_USER_TOKEN, "");
    }

    /**
     * 设置，用于登录凭据。<br/>
     */
    public static void setKeyUserToken(String userToken) {
        SpUtil.saveString(KEY_USER_TOKEN, userToken);
    }


    /**
     * An empty stored string gives null, and malformed JSON is caught and also gives null.
     */
    public static UserInfoBean geKeyAgentInfo() {
        try {
            String agentInfo = SpUtil.getString(KEY_AGENT_INFO, "");
            if (StringUtil.isEmpty(agentInfo)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(agentInfo, UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setKeyAgentInfo(UserInfoBean userInfoBean) {
        Gson gson = new Gson();
        // Gson writes a null bean as the JSON literal null, which the getter parses back to null.
        String agentInfoString = gson.toJson(userInfoBean);
        SpUtil.saveString(KEY_AGENT_INFO, agentInfoString);
    }

    /**
     * 获取用户手机号码。<br/>
     */
    public static String getKeyUserPhone() {
        return SpUtil.getString(KEY_USER_PHONE, "");
    }

    /**
     * 设置用户手机号码。<br/>
     */
    public static void setKeyUserPhone(String userPhone) {
        SpUtil.saveString(KEY_USER_PHONE, userPhone);
    }


    public static String getKeyUserSchoolCode() {
        return SpUtil.getString(KEY_SCHOOL_CODE, "");
    }

    /**
     * 设置学校代码。<br/>
     */
    public static void setKeyUserSchoolCode(String schoolCode) {
        SpUtil.saveString(KEY_SCHOOL_CODE, schoolCode);
    }

    public static String getKeyUserPassword() {
        return SpUtil.getString(KEY_USER_PASSWORD, "");
    }

    /**
     * 设置登录密码。<br/>
     */
    public static void setKeyUserPassword(String password) {
        SpUtil.saveString(KEY_USER_PASSWORD, password);
    }

    /**
     * Same read path as the agent info: empty string or a parse failure gives null.
     */
    public static UserInfoV3Bean getKeyV3UserInfo() {
        try {
            final String keyV3UserInfo = getString(KEY_V3_USER_INFO, "");
            if (StringUtil.isEmpty(keyV3UserInfo)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(keyV3UserInfo, UserInfoV3Bean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setKeyV3UserInfo(UserInfoV3Bean info) {
        Gson gson = new Gson();
        String infoString = gson.toJson(info);
        SpUtil.saveString(KEY_V3_USER_INFO, infoString);
    }

    /**
     * Overwrites any earlier home page student JSON.
     */
    public static void setHomepageStudentBean(HomePageStudentBean bean) {
        Gson gson = new Gson();
        String infoString = gson.toJson(bean);
        SpUtil.saveString(HOME_STUDENT_INFO, infoString);
    }

    /**
     * Null when nothing is stored, when the stored JSON is the literal null, or when parsing
     * throws.
     */
    public static HomePageStudentBean getHomepageStudentBean() {
        try {
            String string = getString(HOME_STUDENT_INFO, "");
            if (StringUtil.isEmpty(string)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(string, HomePageStudentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the whole paper bean as one JSON string under SYNC_MOCK_BOOK.
     */
    public static void setSyncMockBook(SyncBookMockPaperBean mPaperBean) {
        Gson gson = new Gson();
        String infoString = gson.toJson(mPaperBean);
        SpUtil.saveString(SYNC_MOCK_BOOK, infoString);
    }

    /**
     * Null when nothing is stored or parsing throws.
     */
    public static SyncBookMockPaperBean getSyncBookMockPaperBean() {
        try {
            String string = getString(SYNC_MOCK_BOOK, "");
            if (StringUtil.isEmpty(string)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(string, SyncBookMockPaperBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Null when nothing is stored, after setKeyUserInfo(null), or when parsing throws.
     */
    public static StudentInfoBean getKeyUserInfo() {
        try {
            String userInfoString = SpUtil.getString(KEY_USER_INFO, "");
            if (StringUtil.isEmpty(userInfoString)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(userInfoString, StudentInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setKeyUserInfo(StudentInfoBean studentInfoBean) {
        // Null is stored as an empty string, so getKeyUserInfo returns null through its emptiness
        // check.
        if (studentInfoBean == null) {
            SpUtil.saveString(KEY_USER_INFO, "");
            return;
        }
        Gson gson = new Gson();
        String agentInfoString = gson.toJson(studentInfoBean);
        SpUtil.saveString(KEY_USER_INFO, agentInfoString);
    }

    public static String getKeyUserId() {
        return SpUtil.getString(KEY_USER_ID, "");
    }

    public static void setKeyUserId(String userId) {
        SpUtil.saveString(KEY_USER_ID, userId);
    }

    public static String getKeyMisPron() {
        return SpUtil.getString(KEY_MIS_PRON, "");
    }

    public static void setKeyMisPron(String misPron) {
        SpUtil.saveString(KEY_MIS_PRON, misPron);
    }

    /**
     * 保存字符串。<br>
     *
     * @param key   SharedPreferences的key
     * @param value 待保存的值
     */
    public static void saveString(String key, String value) {
        // A null or empty key throws instead of writing; the same guard is in every typed helper.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException(
                    "SpUtil 保存数据，key不能为空！方法：saveString(@NonNull String key, String value)");
        }
        // 使用SharedPreferences.Editor进行数据的保存
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously, so failures
        // of that write are not reported to the caller.
        editor.apply();
    }

    /**
     * 获取字符串。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static String getString(String key, String defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException.
        // The same applies to every typed getter.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getString(@NonNull String key, String defaultValue)");
        }
        // 读取SharedPreferences的内容
        return sSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Missing keys read as an empty string.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * 保存整型数。<br>
     *
     * @param key   SharedPreferences的key
     * @param value 待保存的值
     */
    public static void saveInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 保存数据，key不能为空！方法：saveInt(@NonNull String key, int value)");
        }
        // 使用SharedPreferences.Editor进行数据的保存
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 获取整型数。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getInt(@NonNull String key, int defaultValue)");
        }
        // 读取SharedPreferences的内容
        return sSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Missing keys read as -1, which cannot be told apart from a stored -1.
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    /**
     * 保存长整型数。<br>
     *
     * @param key   SharedPreferences的key
     * @param value 待保存的值
     */
    public static void saveLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 保存数据，key不能为空！方法：saveLong(@NonNull String key, long value)");
        }
        // 使用SharedPreferences.Editor进行数据的保存
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 获取长整型数。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getLong(@NonNull String key, long defaultValue)");
        }
        // 读取SharedPreferences的内容
        return sSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Missing keys read as -1L.
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * 保存浮点数。<br>
     *
     * @param key   SharedPreferences的key
     * @param value 待保存的值
     */
    public static void saveFloat(String key, float value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 保存数据，key不能为空！方法：saveFloat(@NonNull String key, float value)");
        }
        // 使用SharedPreferences.Editor进行数据的保存
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * 获取浮点数。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static float getFloat(String key, float defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getFloat(@NonNull String key, float defaultValue)");
        }
        // 读取SharedPreferences的内容
        return sSharedPreferences.getFloat(key, defaultValue);
    }

    /**
     * Missing keys read as -1.0F.
     */
    public static float getFloat(String key) {
        return getFloat(key, -1.0F);
    }

    /**
     * 保存布尔值。<br>
     *
     * @param key   SharedPreferences的key
     * @param value 待保存的值
     */
    public static void saveBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 保存数据，key不能为空！方法：saveBoolean(@NonNull String key, boolean value)");
        }
        // 使用SharedPreferences.Editor进行数据的保存
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取布尔值。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getBoolean(@NonNull String key, boolean defaultValue)");
        }
        // 读取SharedPreferences的内容
        return sSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Missing keys read as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 保存字符串集合。<br>
     *
     * @param key      SharedPreferences的key
     * @param valueSet 待保存的值
     */
    public static void saveStringSet(String key, Set<String> valueSet) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 保存数据，key不能为空！方法：saveStringSet(@NonNull String key, Set<String> valueSet)");
        }
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        // Replaces any set already stored under the key.
        editor.putStringSet(key, valueSet);
        editor.apply();
    }


    /**
     * The attend id itself is the key, so an empty id throws and a missing entry reads as "0".
     * These entries share the file and are wiped by clear().
     */
    public static String getKeyUserHomeworkTimeCount(String examAtttendId) {
        return SpUtil.getString(examAtttendId, "0");
    }

    /**
     * The count is stored as a string under the attend id.
     */
    public static void setKeyUserHomeworkTimeCount(String examAtttendId, String count) {
        SpUtil.saveString(examAtttendId, count);
    }


    /**
     * 获取字符串集合。<br>
     *
     * @param key          SharedPreferences的key
     * @param defaultValue 默认返回值
     * @return 值为空时，返回defaultValue
     */
    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("SpUtil 获取数据，key不能为空！方法：getStringSet(@NonNull String key, Set<String> defaultValue)");
        }
        // Returns defaultValue when the key is absent.
        return sSharedPreferences.getStringSet(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        // Missing keys read as null, so callers must null-check the result.
        return getStringSet(key, null);
    }


    /**
     * 清除所有值。<br>
     */
    public static void clearAllValues() {
        // Removes every key in the file, phone and password included. clear() is the variant that
        // keeps those two.
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}

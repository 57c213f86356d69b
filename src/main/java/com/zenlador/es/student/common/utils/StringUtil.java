/*
 * Static string helpers, most of which tolerate null. They cover emptiness checks, lenient number
 * parsing with defaults, score rounding, URL and file-name handling, time text, and building a
 * pronunciation JSON object. The number parsers try integer parsing, then double parsing, then
 * fall back to a default, and the score formatters build on them. As a result, unparseable text
 * becomes 0 instead of an exception. Rounding goes through a BigDecimal built from the double's
 * decimal string.
 */
package com.zenlador.es.student.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 字符串工具：判空、数字解析、分数格式化、文件名、时间文本等
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrWhiteSpace(String str) {
        // Unlike isEmpty, a string made only of spaces counts as blank here.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 转为 ""
     */
    public static String empty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空时返回默认值
     */
    public static String empty(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    public static int parseInt(String str) {
        return parseInt(str, 0);
    }

    /**
     * 解析失败时返回默认值；"12.0" 这类小数按整数部分
     */
    public static int parseInt(String str, int def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            // Example: " 12.0 " fails Integer.parseInt after trimming, then parses as the double
            // 12.0 and is cast to 12. "abc" fails both and returns def. The cast clamps
            // out-of-range values, so "3e9" gives Integer.MAX_VALUE.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return def;
            }
        }
    }

    public static long parseLong(String str) {
        if (isEmpty(str)) {
            return 0L;
        }
        try {
            // Uses the same integer-then-double fallback as parseInt, with 0 in place of a caller
            // default.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0L;
            }
        }
    }

    public static double parseDouble(String str) {
        return parseDouble(str, 0D);
    }

    /**
     * Returns a boxed Double that the one-argument overload unboxes. Because def is a primitive,
     * the result is never null.
     */
    public static Double parseDouble(String str, double def) {
        if (isEmpty(str)) {
            return def;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * 分数取整（舍去小数）
     */
    public static String Int(String score) {
        // The cast truncates toward zero: "89.7" gives "89" and "-2.5" gives "-2". Empty or
        // unparseable text gives "0".
        return String.valueOf((int) parseDouble(score));
    }

    /**
     * 分数取整（舍去小数），null 按 0
     */
    public static String emptyInt(String score) {
        return Int(empty(score));
    }

    /**
     * 分数四舍五入取整
     */
    public static String Inthalf(String score) {
        return Inthalf(parseDouble(score));
    }

    public static String Inthalf(double score) {
        // Building the BigDecimal from String.valueOf keeps the digits the double prints, so 2.5
        // rounds to 3 without binary representation error. toPlainString keeps large values out of
        // exponent form, so 1.0E7 prints as "10000000".
        return new BigDecimal(String.valueOf(score)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 为空时返回默认值，否则四舍五入取整
     */
    public static String Inthalf(String score, String def) {
        return isEmpty(score) ? def : Inthalf(score);
    }

    /**
     * 分数四舍五入保留一位小数
     */
    public static String Doublehalf(String score) {
        return Doublehalf(parseDouble(score));
    }

    public static String Doublehalf(double score) {
        // Uses the same string-based construction, so 2.45 gives "2.5", 89.25 gives "89.3", and a
        // whole number such as 89.0 keeps one decimal as "89.0".
        return new BigDecimal(String.valueOf(score)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 为空时返回默认值，否则按小数显示
     */
    public static String Double(String score, String def) {
        // The number is reformatted, so "85" becomes "85.0". Non-empty text that cannot be parsed
        // becomes "0.0", not def.
        return isEmpty(score) ? def : String.valueOf(parseDouble(score));
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        // matches must cover the whole string, so surrounding spaces or a leading + cause a false
        // result.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean containsEnglishLetter(String str) {
        return str != null && str.matches(".*[a-zA-Z].*");
    }

    /**
     * 比较填空答案：忽略首尾空格与大小写
     */
    public static boolean compareString(String str1, String str2) {
        if (str1 == null || str2 == null) {
            return false;
        }
        return str1.trim().equalsIgnoreCase(str2.trim());
    }

    /**
     * 给链接追加参数，param 形如 "token=xxx"
     */
    public static String getUrlwithParam(String url, String param) {
        if (isEmpty(url)) {
            return url;
        }
        // Example: "page?id=1" with "token=abc" gives "page?id=1&token=abc". A null or empty url
        // is returned unchanged, without the parameter.
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * 资源链接对应的本地文件名（链接最后一段，去掉参数）
     */
    public static String getLocalName(String url) {
        return getFileName(url);
    }

    /**
     * 链接或路径的文件名（最后一个 "/" 之后，去掉 "?" 之后的参数）
     */
    public static String getFileName(String url) {
        if (isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query is cut first so that a '/' inside the parameters is never taken as the last
        // separator. Example: "dir/sub/a.mp3?v=2" gives "a.mp3". With no '/', lastIndexOf returns
        // -1 and the whole name is kept.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 选项序号转字母：1 → A，2 → B ...
     */
    public static String getLetter(int sort) {
        // Plain char arithmetic: sort 3 gives 'A' + 2 = 'C'.
        return String.valueOf((char) ('A' + sort - 1));
    }

    /**
     * 数组/列表直接拼接，无分隔符
     */
    public static String addArryStrNo(String... arr) {
        StringBuilder sb = new StringBuilder();
        if (arr != null) {
            for (String s : arr) {
                // A null element adds nothing, instead of the text "null".
                sb.append(empty(s));
            }
        }
        return sb.toString();
    }

    public static String addArryStrNo(List<String> list) {
        // Converts the list to an array so the varargs overload does the work. A null list gives
        // "".
        return list == null ? "" : addArryStrNo(list.toArray(new String[0]));
    }

    /**
     * 列表以空格分隔拼接
     */
    public static String addArryStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    // The space goes only between elements, and null elements become empty, so
                    // ["a", null, "b"] gives "a  b" with two spaces.
                    sb.append(" ");
                }
                sb.append(empty(list.get(i)));
            }
        }
        return sb.toString();
    }

    /**
     * 秒数 → "mm:ss"
     */
    public static String getTimeString(long seconds) {
        return formatSecondsToMMSS(seconds);
    }

    /**
     * 秒数 → "mm:ss"
     */
    public static String formatSecondsToMMSS(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes do not wrap at 60: 125 gives "02:05" and 3725 gives "62:05". Negative input
        // shows "00:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 配音时长（秒）→ "mm:ss"，非数字原样返回
     */
    public static String getTimeTxtDubing(String duration) {
        if (isEmpty(duration)) {
            return "00:00";
        }
        try {
            // Rounds to the nearest second, so "65.6" becomes 66 and then "01:06".
            return formatSecondsToMMSS(Math.round(Double.parseDouble(duration.trim())));
        } catch (NumberFormatException e) {
            return duration;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" → "yyyy.MM.dd"
     */
    public static String getDubbingDateToString(String createTime) {
        return Time.getYMDFromYMDHMS(createTime);
    }

    /**
     * 当前日期 yyyyMMdd
     */
    public static String getNowDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 yyyyMMddHHmmssSSS
     */
    public static String getNowDateLongString() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 单词的自定义发音 keypoints（JSON 对象：单词 → 音标列表）转为引擎的 customized_pron
     * {"type":"IPA88","pron":{...}}；为空或不是对象时返回 null
     */
    public static String textPronWithString(String keypoints) {
        // Returns null for blank input, for invalid input and for an empty object alike, so
        // callers never receive a wrapper with an empty pron.
        JsonObject pron = pronObject(keypoints);
        if (pron == null || pron.size() == 0) {
            return null;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("type", "IPA88");
        obj.add("pron", pron);
        return obj.toString();
    }

    /**
     * 多个单词的 keypoints 合并为一个 customized_pron
     */
    public static String textPronString(List<String> keypointsList) {
        JsonObject pron = new JsonObject();
        if (keypointsList != null) {
            for (String keypoints : keypointsList) {
                JsonObject one = pronObject(keypoints);
                if (one != null) {
                    for (Map.Entry<String, JsonElement> entry : one.entrySet()) {
                        // JsonObject.add overwrites an existing key, so a word in a later string
                        // replaces the same word from an earlier one. Strings that fail to parse
                        // are skipped.
                        pron.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        if (pron.size() == 0) {
            return null;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("type", "IPA88");
        obj.add("pron", pron);
        return obj.toString();
    }

    private static JsonObject pronObject(String keypoints) {
        if (isNullOrWhiteSpace(keypoints)) {
            return null;
        }
        try {
            // Malformed JSON and any other parse error become null. Valid JSON that is an array or
            // a primitive also returns null.
            JsonElement el = JsonParser.parseString(keypoints);
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}

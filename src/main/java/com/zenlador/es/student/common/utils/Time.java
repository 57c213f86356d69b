/*
 * Converts between epoch milliseconds, Date objects and strings in several fixed patterns, builds
 * "time left" and duration text, and tests whether a time falls within a recent window. Each
 * method creates its own SimpleDateFormat, so no formatter state is shared between calls, and all
 * formatting uses the default time zone and locale. The parsing helpers return null rather than
 * throwing when input does not match. The string-input helpers build on getYMDHMSTime or
 * getYMDHMSDate2.
 */
package com.zenlador.es.student.common.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Time {

	/*****
	 * 获取yyyyMMdd 精到秒的格式，可以用对比
	 *
	 * @return
	 */
	public static String getNowtime() {
		// Fixed-width digits with no separators, so for four-digit years these strings sort in
		// time order when compared as text.
		final SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dataFormat.format(new Date());
	}

	/**
	 * 获得当前时间
	 *
	 * @return
	 */

	public static String getNowYMDHMSTime() {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	public static Date getDateFromLong(long now) {
		return new Date(now);// 取时间
	}

	/**
	 * 发送时间显示
	 *
	 * @param now
	 * @return
	 */
	public static String getSendTimeStr(long now) {
		Date date = new Date(now);// 取时间
		// SimpleDateFormat treats only ASCII letters as pattern letters, so the Chinese suffix is
		// copied literally into the output.
		DateFormat df = new SimpleDateFormat("MM-dd 布置");
		return df.format(date);
	}

	/**
	 * 结束时间显示
	 *
	 * @param now
	 * @return
	 */
	public static String getHomeWorkEnd(long now) {
		Date date = new Date(now);// 取时间
		// E writes the weekday name in the default locale.
		DateFormat df = new SimpleDateFormat("MM月dd日(E) HH:mm");
		return df.format(date);
	}

	public static String getHomeWorkpass(long now) {
		Date date = new Date(now);// 取时间
		DateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
		return df.format(date);
	}

	/**
	 * 作业结果显示
	 *
	 * @param now
	 * @return
	 */
	public static String getHomeWorkRes(long now) {
		Date date = new Date(now);// 取时间
		DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
		return df.format(date);
	}

	/**
	 * 结束时间显示
	 *
	 * @param now
	 * @return
	 */
	public static String getEndTimeStr(long now) {
		Date date = new Date(now);// 取时间
		DateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss结束");
		return df.format(date);
	}

	/**
	 * 根据毫秒数转换成分钟字符串（不足1分钟按1分钟计）
	 * @param examLong
	 */
	public static String getExamTimeStr(long examLong){
		// The minutes are rounded up. 90000 ms gives 1 plus 1 for the remainder, which is "约2分钟".
		// Input 0 gives 0, which is raised to 1 below.
		long examMills = getExamTimeLong(examLong);
		if (examMills < 1){
			examMills = 1L;
		}
		return String.format("约%d分钟",examMills);
	}
	public static long getExamTimeLong(long examLong) {
		// Ceiling division by one minute: 120000 gives 2, and 120001 gives 3.
		long min = examLong/(60 * 1000);
		if (examLong % (60 * 1000) != 0){
			min ++ ;
		}
		return min;
	}

	/**
	 * 获取距离结束时间多久，如果已结束，返回空
	 *
	 * @param endtimelong
	 * @return
	 */
	public static String getDistanceTimes(long endtimelong) {
		long nowtime = new Date().getTime();

		// A deadline already passed gives an empty string. A deadline equal to now continues and
		// shows "0分".
		if (endtimelong < nowtime)
			return "";
		long diff = endtimelong - nowtime;
		long day = 0;
		long hour = 0;
		long min = 0;
		try {
			// Splits diff into whole days, hours and minutes, then the seconds left over. For
			// example, 1 day 2 h 3 min 30 s (93810000 ms) gives day 1, hour 2, min 3 and s 30. The
			// minute is then bumped to 4, giving "1天2小时4分 后截止".
			day = diff / (24 * 60 * 60 * 1000);
			hour = (diff / (60 * 60 * 1000) - day * 24);
			min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			// 剩余秒数超过1秒时分钟数向上取整
			long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			// Only a remainder above one second rounds up. A minute value of 59 is left as is, so
			// the text never shows 60 minutes.
			if (s > 1 && min != 59)
				min++;
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (day > 0)
			return String.format("%d天%d小时%d分 后截止", day, hour, min);
		else if (hour > 0)
			return String.format("%d小时%d分 后截止", hour, min);
		else {
			// Under an hour only minutes are shown, and a diff under two seconds shows "0分".
			return String.format("%d分 后截止", min);
		}
	}

	/**
	 * 通过毫秒数 获取mm:ss 格式
	 * @param mss
	 * @return
	 */
	public static String getDistanceTimesMMdd(long mss) {
		long s = 0, min = 0;
		try {
			// 125000 ms gives min 2 and s 5, which is "02:05". Minutes are not capped at 59, so
			// 3700000 ms gives "61:40".
			min = (mss / (1000 * 60));
			s = (mss / 1000 - min * 60);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Values below 10 get a leading zero to keep two digits.
		String minstr = (min > 9) ? String.valueOf(min) : "0" + min;
		String sstr = (s > 9) ? String.valueOf(s) : "0" + s;
		return minstr + ":" + sstr;

	}

	/***
	 * 获得当前时间到秒的格式
	 * @return
	 */

	public static String getNowMDHMSTime() {
		// Suppresses the Android lint warning for a SimpleDateFormat built without an explicit
		// locale.
		@SuppressLint("SimpleDateFormat")
		DateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 格式的字符转换为date返回 如不符合规则，返回null
	 * @param date
	 * @return
	 */

	public static Date getYMDHMSTime(String date) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date datef = null;
		try {
			// Any exception from parse is swallowed and datef stays null. DateFormat is lenient by
			// default, so out-of-range fields roll over instead of failing.
			datef = simpledateformat.parse(date);
		} catch (Exception e) {
		}
		return datef;
	}

	/**
	 * 将date格式化为yyyy-MM-dd HH:mm:ss的格式，date为null时返回null
	 *
	 * @return
	 */

	public static String getNowYMDHMSDate(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return simpledateformat.format(date);
	}

	/**
	 * 将yyyyMMddHHmmss 格式的字符串 转换为Date
	 *
	 * @param date
	 * @return
	 */

	public static Date getYMDHMSDate(String date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		Date datef = null;
		try {
			datef = simpledateformat.parse(date);
		} catch (Exception e) {
		}
		return datef;
	}

	/**
	 * 将yyyy:MM:dd HH:mm:ss 格式的字符串 转换为Date
	 *
	 * @param date
	 * @return
	 */

	public static Date getYMDHMSDate1(String date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy:MM:dd HH:mm:ss");
		Date datef = null;
		try {
			datef = simpledateformat.parse(date);
		} catch (Exception e) {
		}
		return datef;
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss 格式的字符串 转换为Date
	 *
	 * @param date
	 * @return
	 */

	public static Date getYMDHMSDate2(String date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date datef = null;
		try {
			datef = simpledateformat.parse(date);
		} catch (Exception e) {
		}
		return datef;
	}

	/**
	 * 获取MM-dd HH:mm格式的时间字符串
	 *
	 * @param yymmddhhmmss
	 *            yyyy-MM-dd HH:mm:ss 格式的时间，为空或无法解析时返回空字符串
	 * @return
	 */
	public static String getMMDDHHMMFromYymmddhhmmss(String yymmddhhmmss) {
		if (StringUtil.isEmpty(yymmddhhmmss))
			return "";
		try {
			// An unparseable string gives a null date. format then throws, the exception is
			// caught, and the method falls through to return "".
			Date date = getYMDHMSDate2(yymmddhhmmss);
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"MM-dd HH:mm");

			return simpledateformat.format(date);
		} catch (Exception e) {
		}

		return "";

	}


	/**
	 * 获得当前的yyyy_MM_dd的格式
	 *
	 * @return
	 */

	public static String getNowYMD() {
		DateFormat df = new SimpleDateFormat("yyyy_MM_dd");
		return df.format(new Date());
	}

	public static String getYMD(Date date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

	public static String getMD(Date date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
		return dateFormat.format(date);
	}
	/**
	 * 判断 date 是否在指定的天数内（天数由beforedayTome计算）
	 *
	 * @param alterdate
	 *            指定时间
	 * @param beforedayTome
	 *            多少天(天数由时间计算)，-1 表示5天
	 * @return
	 */
	public static boolean isNewzt(Date alterdate, long beforedayTome) {
		// -1 becomes five days in ms (432000000, which fits in int arithmetic). Any other value is
		// used directly as a millisecond window. The result is true when alterdate plus the window
		// is at or after now. A null alterdate throws inside the try, so the method returns false.
		beforedayTome = beforedayTome == -1 ? 24 * 60 * 60 * 1000 * 5
				: beforedayTome;
		boolean isnewzt = false;
		try {
			if (alterdate.getTime() + beforedayTome >= System
					.currentTimeMillis())
				isnewzt = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isnewzt;
	}
	/**
	 * 获取当前时间和结束时间的天数之差
	 *
	 * @param endDate
	 *            结束时间
	 * @return
	 */

	public static long between_days(String endDate) {
		SimpleDateFormat formatDataTime = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Both calendars start at the current time. If endDate is null or unparseable, EndCal
		// keeps that time and the result is 0.
		Calendar StartCal = Calendar.getInstance();
		Calendar EndCal = Calendar.getInstance();
		Date start = null;
		Date end = null;
		try {
			start = new Date();
			end = formatDataTime.parse(endDate);
			StartCal.setTime(start);

			EndCal.setTime(end);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long startTime = StartCal.getTimeInMillis();
		long endTime = EndCal.getTimeInMillis();

		// Integer division truncates toward zero. 36 hours ahead gives 1, 12 hours past gives 0,
		// and 36 hours past gives -1.
		return (endTime - startTime) / 86400000;
	}

	/**
	 * @param date yyyy-MM-dd HH:mm:ss 格式的时间
	 * @param before 毫秒数，-1 表示5天
	 * @return true当前时间在date及之后before毫秒内
	 */
	public static boolean isNewzt(String date, long before) {
		// An unparseable string yields null, which the Date overload turns into false.
		Date datef = getYMDHMSTime(date);
		return isNewzt(datef, before);
	}
	/**
	 *
	 * @param YMDHMS  yyyy-MM-dd HH:mm:ss 格式的时间
	 * @return  yyyy.MM.dd 格式的时间
	 */

	public static String getYMDFromYMDHMS(String YMDHMS) {
		// Returns an empty string when the input does not parse.
		Date datef = getYMDHMSTime(YMDHMS);
		if (datef == null) {
			return "";
		}
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy.MM.dd");
		return formatDate.format(datef);
	}


	public static String getYMDHMFromYMDHMS(String YMDHMS) {
		Date datef = getYMDHMSTime(YMDHMS);
		if (datef == null) {
			return "";
		}
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		return formatDate.format(datef);
	}

	public static String getYMDMineFromYMDHMS(String YMDHMS) {
		Date datef = getYMDHMSTime(YMDHMS);
		if (datef == null) {
			return "";
		}
		// The trailing Chinese text is a literal suffix appended after the date.
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy.MM.dd到期");
		return formatDate.format(datef);
	}
}

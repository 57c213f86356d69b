/*
 * Maps nullable epoch-millisecond Longs to Dates and back; null passes through unchanged.
 */
package com.zenlador.es.student.common.database;

import java.util.Date;

public class Converters {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}

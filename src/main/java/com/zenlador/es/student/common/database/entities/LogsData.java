/*
 * Room entity for one row of log_table. The row holds a request's logged text (body), a creation
 * time stored through Converters, an integer status, and the header fields from HeadersData
 * flattened into columns of the same row. uid is generated by the database.
 */
package com.zenlador.es.student.common.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.zenlador.es.student.common.database.Converters;

import java.util.Date;

/**
 * 日志表 log_table 的一行：请求日志内容、创建时间、上报状态，以及展开成列的请求头信息
 */
@Entity(tableName = "log_table")
public class LogsData {
    @PrimaryKey(autoGenerate = true)
    public Long uid;

    @ColumnInfo(name = "body")
    public String body;

    /**
     * Date is not a column type Room can store directly, so Converters maps it to and from a
     * storable value.
     */
    @TypeConverters(Converters.class)
    @ColumnInfo(name = "create_data")
    public Date create_data;

    @ColumnInfo(name = "status")
    public int status;

    /**
     * Embedded with no prefix, so each HeadersData field becomes a column named exactly like the
     * field. A header field named body, status, uid or create_data would collide with these
     * columns.
     */
    @Embedded
    public HeadersData headers;
}

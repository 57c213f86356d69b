/*
 * Holds the request-header values for one log entry. Because LogsData embeds it, each public field
 * becomes its own column in that row.
 */
package com.zenlador.es.student.common.database.entities;

/**
 * 日志的请求头信息，作为 LogsData 的嵌入字段存到 log_table 的同名列
 */
public class HeadersData {
    public String traceId;
    public String prod;
    public String application;
    public String terminal;
    public String type;
    public String version;
    public String userId;
    public String url;
    public String info;
    public String timestamp;
    public String token;
}

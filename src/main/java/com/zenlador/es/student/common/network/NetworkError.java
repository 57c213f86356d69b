/*
 * Holds Chinese error message texts; NetworkHelper passes several of them to its failure
 * callbacks.
 */
package com.zenlador.es.student.common.network;

public interface NetworkError {

    /** 网络连接失败 */
    String NETWORK_BROKEN = "网络连接失败";

    /** 网络连接超时 */
    String NETWORK_TIMEOUT = "网络连接超时";

    String SERVER_ERROR = "服务器错误";

    String SERVER_ERROR_DATA_PARSE = "数据解析错误";

    String SERVER_ERROR_NO_RESPONSE = "服务器无响应";

    String SERVER_ERROR_NO_RESPONSE_DATA = "无响应数据";
}

/*
 * Unchecked exception whose message is meant for the user. Being a RuntimeException, it can be
 * thrown from stream lambdas without a throws clause.
 */
package com.zenlador.es.student.common.network;

/**
 * 接口业务异常，message 为提示给用户的文字
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}

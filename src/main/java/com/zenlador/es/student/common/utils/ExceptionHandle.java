/*
 * Holder for a checked exception type that pairs a failure with a numeric error code.
 */
package com.zenlador.es.student.common.utils;

/**
 * 请求异常的包装
 */
public class ExceptionHandle {

    /**
     * 带错误码的请求异常，message 取自原异常
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // The public message field holds the cause's own message. getMessage() still returns
            // the text built by Exception(Throwable), which is the cause's toString.
            this.message = throwable == null ? null : throwable.getMessage();
        }
    }
}

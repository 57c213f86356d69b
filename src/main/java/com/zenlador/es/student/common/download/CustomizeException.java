/*
 * Unchecked exception holding a message and cause, thrown when saving a download fails.
 */
package com.zenlador.es.student.common.download;

public class CustomizeException extends RuntimeException {
    public CustomizeException(String message, Throwable cause) {
        super(message, cause);
    }
}

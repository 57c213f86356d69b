/*
 * Empty utility class with no fields or methods.
 */
package com.zenlador.es.student.common.utils;

public class PayUtil {
}

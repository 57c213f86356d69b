/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.zenlador.es.student;

public class DataBindingInfo {
}

/*
 * Holds one string constant, a permission name, inside a nested permission class so code can refer
 * to it by field.
 */
package com.zenlador.es.student;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.zenlador.es.student.permission.JPUSH_MESSAGE";
    }
}

/*
 * Serializable holder for a school's id and name and a class's id and name.
 */
package com.zenlador.es.student.entity;

import java.io.Serializable;

public class SchoolCodeLoginEntity implements Serializable {
    public String schoolId;
    public String schoolName;
    public String classInfoId;
    public String className;
}

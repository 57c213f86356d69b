/*
 * Int flags for grade visibility and homework mode; SHOW_GRADE and NORMAL_MODE both equal 1.
 */
package com.zenlador.es.student.fragment.homework;

public interface HomeworkMode {

     int HIDE_GRADE = 0;
     int SHOW_GRADE = 1;

     int NORMAL_MODE = 1;
     int EXAM_MODE = 2;
}

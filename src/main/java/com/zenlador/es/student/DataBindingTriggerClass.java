/*
 * Declares no members and has only the implicit no-argument constructor.
 */
package com.zenlador.es.student;

public class DataBindingTriggerClass {
}

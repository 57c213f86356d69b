/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.zenlador.es.student.main.homepage.model.params;

public class WaitPaperSubmitParams {
}

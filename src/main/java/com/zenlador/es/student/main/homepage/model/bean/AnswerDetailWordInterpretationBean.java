/*
 * Reuses WordTransBean unchanged, under the answer detail page's word-interpretation name.
 */
package com.zenlador.es.student.main.homepage.model.bean;

import com.zenlador.es.student.bean.WordTransBean;

public class AnswerDetailWordInterpretationBean extends WordTransBean {
}

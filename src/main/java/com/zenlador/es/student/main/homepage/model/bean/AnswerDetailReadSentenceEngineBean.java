/*
 * Reuses WordResultArt unchanged, under the answer detail page's sentence-engine name.
 */
package com.zenlador.es.student.main.homepage.model.bean;

import com.zenlador.es.student.bean.WordResultArt;

public class AnswerDetailReadSentenceEngineBean extends WordResultArt {
}

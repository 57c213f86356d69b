/*
 * Holds five string constants naming evaluation core types for word, spelling, sentence and
 * paragraph evaluation.
 */
package com.zenlador.es.student.common.utils;

public class SkUtil {

    public static final String coreTypeWord = "word.eval.pro";

    public static final String coreTypeWordProMax = "word.eval.promax";

    public static final String coreTypeSpell = "wordspell.eval";

    public static final String coreTypeArticle = "sent.eval.pro";

    public static final String coreTypeArticleLong = "para.eval";

}

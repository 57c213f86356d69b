/*
 * Copies the four string extras score_result, user_answer, exam_score and paragraph_info_json from
 * the launch Intent into the matching fields of ArticleReadAnalysisActivity when ARouter injects
 * it.
 */
package com.zenlador.es.student.activity.exercise;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleReadAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is that activity. Any extra missing from the Intent leaves its field
    // null, because getStringExtra returns null.
    ArticleReadAnalysisActivity substitute = (ArticleReadAnalysisActivity)target;
    substitute.scoreResult = substitute.getIntent().getStringExtra("score_result");
    substitute.userAnswer = substitute.getIntent().getStringExtra("user_answer");
    substitute.examScore = substitute.getIntent().getStringExtra("exam_score");
    substitute.paragraphInfoJson = substitute.getIntent().getStringExtra("paragraph_info_json");
  }
}

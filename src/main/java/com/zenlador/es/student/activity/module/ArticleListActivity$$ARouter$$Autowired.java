/*
 * Fills the routed fields of an ArticleListActivity from its launching Intent when ARouter injects
 * it. It reads three string extras and three int extras by key.
 */
package com.zenlador.es.student.activity.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleListActivity substitute = (ArticleListActivity)target;
    // A string extra that is absent leaves its field null.
    substitute.unit_id = substitute.getIntent().getStringExtra("unit_id");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.module = substitute.getIntent().getStringExtra("module");
    // Each int extra falls back to the field's current value, so paper_type keeps its initializer
    // of 5 when no "paper_type" extra is sent.
    substitute.bookGrade = substitute.getIntent().getIntExtra("bookGrade", substitute.bookGrade);
    substitute.bookId = substitute.getIntent().getIntExtra("bookId", substitute.bookId);
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
  }
}

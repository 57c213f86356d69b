/*
 * Copies the route extras from the launching intent into a TransDetailListActivity when ARouter
 * injects it. The five string extras become null when they are missing.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransDetailListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransDetailListActivity substitute = (TransDetailListActivity)target;
    substitute.unit_id = substitute.getIntent().getStringExtra("unit_id");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.module = substitute.getIntent().getStringExtra("module");
    substitute.bookId = substitute.getIntent().getStringExtra("bookId");
    substitute.module3 = substitute.getIntent().getStringExtra("module3");
    // When there is no "bookGrade" extra, the field keeps its current value, which is 0 unless it
    // was set earlier.
    substitute.bookGrade = substitute.getIntent().getIntExtra("bookGrade", substitute.bookGrade);
  }
}

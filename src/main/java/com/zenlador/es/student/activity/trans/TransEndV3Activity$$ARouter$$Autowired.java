/*
 * Copies the route extras from the launching intent into a TransEndV3Activity when ARouter injects
 * it. A missing string becomes null, a missing paper_type keeps its current value, and the boolean
 * flags keep their initial true.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransEndV3Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransEndV3Activity substitute = (TransEndV3Activity)target;
    substitute.qs_type = substitute.getIntent().getStringExtra("qs_type");
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
    substitute.from = substitute.getIntent().getStringExtra("from");
    // Each flag read uses the field's value as its default, so with no extra it stays true.
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.exam_id = substitute.getIntent().getStringExtra("exam_id");
    substitute.again = substitute.getIntent().getBooleanExtra("again", substitute.again);
    substitute.item = substitute.getIntent().getBooleanExtra("item", substitute.item);
  }
}

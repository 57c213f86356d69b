/*
 * Copies the route extras from the launching Intent into ErrPreTransActivity's fields when ARouter
 * injection runs.
 */
package com.zenlador.es.student.activity.error;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ErrPreTransActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ErrPreTransActivity substitute = (ErrPreTransActivity)target;
    substitute.qs_type = substitute.getIntent().getStringExtra("qs_type");
    // The int and boolean read uses the field's current value as the default. A missing extra
    // therefore keeps paper_type at 0 and isFinish at true, while a missing string extra becomes
    // null.
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}

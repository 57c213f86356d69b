/*
 * Copies the route extras from the launching intent into a TransDetailInfoHWActivity when ARouter
 * injects it. Missing string extras become null, while missing int or boolean extras keep the
 * field's current value.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransDetailInfoHWActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransDetailInfoHWActivity substitute = (TransDetailInfoHWActivity)target;
    substitute.qs_type = substitute.getIntent().getStringExtra("qs_type");
    // The current field value is the default, so with no extra paper_type stays 0 and isFinish
    // stays at its initial true.
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}

/*
 * Copies launch-intent extras into the public fields of a WaitTransActivity when ARouter injects
 * it. The int and boolean reads pass the field's current value as the default, so the activity's
 * field initializers apply when a key is absent.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaitTransActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaitTransActivity substitute = (WaitTransActivity)target;
    // String extras have no default, so qs_type and from become null when the intent lacks those
    // keys.
    substitute.qs_type = substitute.getIntent().getStringExtra("qs_type");
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.again = substitute.getIntent().getBooleanExtra("again", substitute.again);
  }
}

/*
 * Copies the route extras into RegisterV3Activity. The activity triggers it through ARouter.inject
 * in getLayoutId. inject casts the target and reads the single "hasClassCode" boolean from its
 * launching Intent.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterV3Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterV3Activity substitute = (RegisterV3Activity)target;
    // The field's current value is the default, so a missing extra leaves it as it was (false on a
    // new activity).
    substitute.hasClassCode = substitute.getIntent().getBooleanExtra("hasClassCode", substitute.hasClassCode);
  }
}

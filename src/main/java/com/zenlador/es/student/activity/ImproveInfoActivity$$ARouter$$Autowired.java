/*
 * Copies route extras into ImproveInfoActivity's public fields. ImproveInfoActivity reaches this
 * through ARouter.inject in getLayoutId. inject casts the target and reads the "phone" and
 * "phone_code" string extras from its launching Intent.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImproveInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImproveInfoActivity substitute = (ImproveInfoActivity)target;
    // getStringExtra gives null when the extra is absent, and that null overwrites any earlier
    // value.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.phone_code = substitute.getIntent().getStringExtra("phone_code");
  }
}

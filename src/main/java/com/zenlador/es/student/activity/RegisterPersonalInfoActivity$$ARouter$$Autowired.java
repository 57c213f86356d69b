/*
 * Copies the four registration strings from the intent that launched RegisterPersonalInfoActivity
 * into the activity's fields when ARouter injects it.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterPersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterPersonalInfoActivity substitute = (RegisterPersonalInfoActivity)target;
    // getStringExtra gives null for a missing key, so an absent extra leaves its field null
    // instead of failing.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.username = substitute.getIntent().getStringExtra("username");
    substitute.password = substitute.getIntent().getStringExtra("password");
  }
}

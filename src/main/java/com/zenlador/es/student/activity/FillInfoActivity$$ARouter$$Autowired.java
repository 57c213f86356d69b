/*
 * Copies the phone, phoneCode, userName and passWord string extras from the target
 * FillInfoActivity's intent into its same-named fields, after looking up ARouter's
 * SerializationService. The target must be a FillInfoActivity or the cast throws a
 * ClassCastException, and a missing extra leaves its field null.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillInfoActivity substitute = (FillInfoActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.phoneCode = substitute.getIntent().getStringExtra("phoneCode");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.passWord = substitute.getIntent().getStringExtra("passWord");
  }
}

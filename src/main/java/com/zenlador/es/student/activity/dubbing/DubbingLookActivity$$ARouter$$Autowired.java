/*
 * Copies five string extras from the launching intent into the matching fields of
 * DubbingLookActivity when ARouter's inject is called with that activity as target.
 */
package com.zenlador.es.student.activity.dubbing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingLookActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingLookActivity substitute = (DubbingLookActivity)target;
    // getStringExtra returns null for a missing key, so an absent extra replaces the field's
    // empty-string default with null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.header = substitute.getIntent().getStringExtra("header");
    substitute.create = substitute.getIntent().getStringExtra("create");
    substitute.user_id = substitute.getIntent().getStringExtra("user_id");
  }
}

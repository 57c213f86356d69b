/*
 * Fills TransResultActivity's item_id from the intent's item_id string extra when ARouter injects
 * that activity.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target has to be a TransResultActivity or the cast throws; item_id stays null when the
    // extra is absent.
    TransResultActivity substitute = (TransResultActivity)target;
    substitute.item_id = substitute.getIntent().getStringExtra("item_id");
  }
}

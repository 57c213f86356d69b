/*
 * Run by ARouter's inject call on the activity; its one field copy leaves from null when the
 * intent carries no from extra.
 */
package com.zenlador.es.student.activity.error;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the routing extras of the launching intent into HwErrEndV3Activity fields.
 */
public class HwErrEndV3Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject receives a HwErrEndV3Activity; any other object throws
    // ClassCastException.
    HwErrEndV3Activity substitute = (HwErrEndV3Activity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}

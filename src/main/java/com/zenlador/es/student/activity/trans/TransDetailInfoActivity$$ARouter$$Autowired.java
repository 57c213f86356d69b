/*
 * Copies the intent extras qs_type, paper_type, isFinish and from into the matching fields of the
 * target, which must be a TransDetailInfoActivity or the cast fails.
 */
package com.zenlador.es.student.activity.trans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransDetailInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransDetailInfoActivity substitute = (TransDetailInfoActivity)target;
    substitute.qs_type = substitute.getIntent().getStringExtra("qs_type");
    // The field's current value is the default, so isFinish stays true when the extra is absent;
    // the string extras become null when absent.
    substitute.paper_type = substitute.getIntent().getIntExtra("paper_type", substitute.paper_type);
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}

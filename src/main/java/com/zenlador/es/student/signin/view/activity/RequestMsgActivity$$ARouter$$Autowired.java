/*
 * Copies the intent's "contentStr" String extra into RequestMsgActivity.contentStr when ARouter
 * injection runs for that activity; a missing extra leaves it null.
 */
package com.zenlador.es.student.signin.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestMsgActivity substitute = (RequestMsgActivity)target;
    substitute.contentStr = substitute.getIntent().getStringExtra("contentStr");
  }
}

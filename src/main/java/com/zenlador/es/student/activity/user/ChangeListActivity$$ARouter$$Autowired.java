/*
 * Copies intent extras into the fields of a ChangeListActivity when ARouter injects it.
 */
package com.zenlador.es.student.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.bean.PressBookUnitBean;

public class ChangeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeListActivity substitute = (ChangeListActivity)target;
    // The current field value is the default, so without a "changeType" extra the int stays 0,
    // which is ChangeUnit. A missing "press" or "book" extra leaves that field null.
    substitute.changeType = substitute.getIntent().getIntExtra("changeType", substitute.changeType);
    substitute.press = (PressBookUnitBean.Press) substitute.getIntent().getSerializableExtra("press");
    substitute.book = (PressBookUnitBean.Book) substitute.getIntent().getSerializableExtra("book");
  }
}

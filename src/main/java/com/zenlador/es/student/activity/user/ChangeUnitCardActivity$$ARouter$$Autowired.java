/*
 * Sets ChangeUnitCardActivity's book field from the launching intent's Serializable "book" extra
 * whenever inject is given that activity.
 */
package com.zenlador.es.student.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.bean.PressBookUnitBean;

public class ChangeUnitCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeUnitCardActivity substitute = (ChangeUnitCardActivity)target;
    // When the intent carries no "book" extra, book is set to null.
    substitute.book = (PressBookUnitBean.Book) substitute.getIntent().getSerializableExtra("book");
  }
}

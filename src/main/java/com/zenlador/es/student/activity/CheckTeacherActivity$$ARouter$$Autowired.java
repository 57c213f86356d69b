/*
 * Fills CheckTeacherActivity's fields from the extras of its launching Intent when ARouter's
 * inject is called, which that activity does in getLayoutId. Each of the five string fields
 * becomes null when its key is absent.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckTeacherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckTeacherActivity substitute = (CheckTeacherActivity)target;
    substitute.schoolName = substitute.getIntent().getStringExtra("schoolName");
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.gradeName = substitute.getIntent().getStringExtra("gradeName");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.name = substitute.getIntent().getStringExtra("name");
    // The field's current value is the default, so a missing key leaves it unchanged, false unless
    // set earlier.
    substitute.isIfNeedVerifyTeacherName = substitute.getIntent().getBooleanExtra("isIfNeedVerifyTeacherName", substitute.isIfNeedVerifyTeacherName);
  }
}

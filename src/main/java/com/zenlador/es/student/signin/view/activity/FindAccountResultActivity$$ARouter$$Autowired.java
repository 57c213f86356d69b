/*
 * Copies two extras from the launching intent into the matching public fields of
 * FindAccountResultActivity when ARouter injection runs for it: "studentList" as a Parcelable
 * FindAccountStudentList and "name" as a String.
 */
package com.zenlador.es.student.signin.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;

public class FindAccountResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindAccountResultActivity substitute = (FindAccountResultActivity)target;
    // A missing extra leaves the field null, and the activity treats null as an empty list and an
    // empty name.
    substitute.studentList = (FindAccountStudentList) substitute.getIntent().getParcelableExtra("studentList");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}

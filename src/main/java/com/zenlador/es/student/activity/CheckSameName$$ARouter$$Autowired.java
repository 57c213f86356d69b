/*
 * Copies the extras of the Intent that opened a CheckSameName screen into that activity's
 * package-private fields, one field per extra key, when ARouter's inject is called on it.
 * CheckSameName calls that inject from getLayoutId, so these fields are set before onInitView
 * reads them.
 */
package com.zenlador.es.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;

public class CheckSameName$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckSameName substitute = (CheckSameName)target;
    // The list extra is read as a Parcelable and cast to FindAccountStudentList; a missing key
    // leaves the field null, and so does a missing key for each string extra below.
    substitute.studentList = (FindAccountStudentList) substitute.getIntent().getParcelableExtra("studentList");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.password = substitute.getIntent().getStringExtra("password");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.classCode = substitute.getIntent().getStringExtra("classCode");
    substitute.studentRegName = substitute.getIntent().getStringExtra("studentRegName");
    substitute.className = substitute.getIntent().getStringExtra("className");
  }
}

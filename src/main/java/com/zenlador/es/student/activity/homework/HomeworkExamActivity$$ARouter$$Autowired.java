/*
 * Copies the routed launch extras from the Intent into the matching HomeworkExamActivity fields.
 * It runs when the activity calls ARouter's inject, which happens before the presenter or the
 * views read those fields.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;

public class HomeworkExamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      HomeworkExamActivity substitute = (HomeworkExamActivity)target;
    substitute.mHomeworkEventDetailBean = (HomeworkEventDetailBean) substitute.getIntent().getSerializableExtra("mHomeworkEventDetailBean");
    // A missing UIIndex extra keeps the field's current value, which is 0 from its initializer. A
    // missing serializable extra leaves its field null.
    substitute.UIIndex = substitute.getIntent().getIntExtra("UIIndex", substitute.UIIndex);
    substitute.mAnswerEntity = (HomeworkExamAnswerEntity) substitute.getIntent().getSerializableExtra("mAnswerEntity");
    substitute.mHomeworkBean = (HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel) substitute.getIntent().getSerializableExtra("mHomeworkBean");
  }
}

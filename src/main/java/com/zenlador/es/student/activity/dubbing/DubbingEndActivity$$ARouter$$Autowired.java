/*
 * Fills DubbingEndActivity's @Autowired fields from the intent that launched it, reading one extra
 * per field under the same key.
 */
package com.zenlador.es.student.activity.dubbing;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingEndActivity substitute = (DubbingEndActivity)target;
    // A string extra returns null when it is absent, and that null replaces the field's
    // initialiser, such as the empty default of url, tag or title.
    substitute.url = substitute.getIntent().getStringExtra("url");
    // difficulty keeps its current value when the extra is absent, so it stays 0 unless the extra
    // is passed.
    substitute.difficulty = substitute.getIntent().getIntExtra("difficulty", substitute.difficulty);
    substitute.tag = substitute.getIntent().getStringExtra("tag");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.accuracy = substitute.getIntent().getStringExtra("accuracy");
    substitute.fluency = substitute.getIntent().getStringExtra("fluency");
    substitute.complete = substitute.getIntent().getStringExtra("complete");
    substitute.score = substitute.getIntent().getStringExtra("score");
    substitute.speed = substitute.getIntent().getStringExtra("speed");
    substitute.cover_image = substitute.getIntent().getStringExtra("cover_image");
    substitute.exam_id = substitute.getIntent().getStringExtra("exam_id");
    substitute.result_id = substitute.getIntent().getStringExtra("result_id");
  }
}

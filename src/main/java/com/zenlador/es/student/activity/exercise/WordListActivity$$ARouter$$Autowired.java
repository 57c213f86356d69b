/*
 * Copies launch-intent extras into a WordListActivity's public fields when ARouter injects it. The
 * "key" extra becomes path, and the "isFinish" and "again" booleans fall back to the fields'
 * current values when absent.
 */
package com.zenlador.es.student.activity.exercise;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WordListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a WordListActivity.
    WordListActivity substitute = (WordListActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("key");
    substitute.isFinish = substitute.getIntent().getBooleanExtra("isFinish", substitute.isFinish);
    substitute.again = substitute.getIntent().getBooleanExtra("again", substitute.again);
  }
}

/*
 * Fills WordRecitePaperV3Activity's routed fields from its intent: from takes the "from" string
 * extra, and position takes the "position" int extra, keeping the field's current value (-1) when
 * that extra is absent.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WordRecitePaperV3Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WordRecitePaperV3Activity substitute = (WordRecitePaperV3Activity)target;
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

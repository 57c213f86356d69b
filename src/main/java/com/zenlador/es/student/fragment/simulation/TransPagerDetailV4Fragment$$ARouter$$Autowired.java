/*
 * Copies TransPagerDetailV4Fragment's fields from its arguments bundle through ARouter's ISyringe
 * hook. inject also looks up ARouter's SerializationService, then reads the keys "qs_type",
 * "paper_type", "from" and "isFinish" into the matching fields.
 */
package com.zenlador.es.student.fragment.simulation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransPagerDetailV4Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransPagerDetailV4Fragment substitute = (TransPagerDetailV4Fragment)target;
    // Requires non-null arguments. Missing keys give null for strings, 0 for paper_type and false
    // for isFinish, which replaces that field's default of true.
    substitute.qs_type = substitute.getArguments().getString("qs_type");
    substitute.paper_type = substitute.getArguments().getInt("paper_type");
    substitute.from = substitute.getArguments().getString("from");
    substitute.isFinish = substitute.getArguments().getBoolean("isFinish");
  }
}

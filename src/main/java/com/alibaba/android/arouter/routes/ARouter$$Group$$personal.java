/*
 * Registers one activity route, "/personal/agreement", in the "personal" group. It points at
 * AgreementActivity and declares two extras, "title" and "url", which share the same type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.personal.AgreementActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/personal/agreement", "personal", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}

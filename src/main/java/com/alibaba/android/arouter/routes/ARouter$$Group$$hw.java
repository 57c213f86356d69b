/*
 * Registers the single "hw" group route, "/hw/transreadPager", as an activity route. Its RouteMeta
 * stores the lowercased path "/hw/transreadpager" and types four extras, with "qs_type" and "from"
 * sharing one type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.trans.TransDetailInfoHWActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hw implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hw/transreadPager", RouteMeta.build(RouteType.ACTIVITY, TransDetailInfoHWActivity.class, "/hw/transreadpager", "hw", new HashMap<String, Integer>() {{put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); }}, -1, -2147483648));
  }
}

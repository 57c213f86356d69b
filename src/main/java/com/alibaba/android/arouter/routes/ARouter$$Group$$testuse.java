/*
 * Registers one activity route in the "testuse" group: the key "/testuse/englishSay" leads to
 * ExperienceVersionActivity, whose RouteMeta stores the lowercase path and declares no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.ExperienceVersionActivity;

import java.util.Map;

public class ARouter$$Group$$testuse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/testuse/englishSay", RouteMeta.build(RouteType.ACTIVITY, ExperienceVersionActivity.class, "/testuse/englishsay", "testuse", null, -1, -2147483648));
  }
}

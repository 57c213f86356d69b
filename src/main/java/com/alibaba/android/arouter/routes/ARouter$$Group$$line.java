/*
 * Registers one activity route, "/line/end", in the "line" group. Key and stored path are
 * identical, and the null params map records no typed extras for ArticleLineWordEndActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.error.ArticleLineWordEndActivity;

import java.util.Map;

public class ARouter$$Group$$line implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/line/end", RouteMeta.build(RouteType.ACTIVITY, ArticleLineWordEndActivity.class, "/line/end", "line", null, -1, -2147483648));
  }
}

/*
 * Adds the single "/5/list" activity route to the caller's route map, with the same four
 * parameters as group 3 plus "paper_type".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.module.ArticleListActivity;

import java.util.Map;

public class ARouter$$Group$$5 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // "paper_type" gets code 3, the same code given to "bookGrade" in this map.
        atlas.put("/5/list", RouteMeta.build(RouteType.ACTIVITY, ArticleListActivity.class, "/5/list", "5", new java.util.HashMap<String, Integer>() {{put("bookGrade", 3); put("module", 8); put("title", 8); put("unit_id", 8); put("paper_type", 3); }}, -1, -2147483648));
    }
}

/*
 * Adds the single "/3/list" activity route to the map passed in by the router library, with four
 * named parameters that the screen accepts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.trans.TransDetailListActivity;

import java.util.Map;

public class ARouter$$Group$$3 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key equals the stored path, and put replaces any earlier entry under that key.
        atlas.put("/3/list", RouteMeta.build(RouteType.ACTIVITY, TransDetailListActivity.class, "/3/list", "3", new java.util.HashMap<String, Integer>() {{put("bookGrade", 3); put("module", 8); put("title", 8); put("unit_id", 8); }}, -1, -2147483648));
    }
}

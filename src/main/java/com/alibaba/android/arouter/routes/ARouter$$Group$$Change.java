/*
 * Fills the caller's route map with five activity routes of the "change" group. Each route is
 * keyed by a path string and carries an optional map from parameter name to type code. Three
 * routes take no parameters and pass null in place of that map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.user.ChangeAreaActivity;
import com.zenlador.es.student.activity.user.ChangeListActivity;
import com.zenlador.es.student.activity.user.ChangePressBookActivity;
import com.zenlador.es.student.activity.user.ChangeUnitActivity;
import com.zenlador.es.student.activity.user.ChangeUnitCardActivity;

import java.util.HashMap;

import java.util.Map;

public class ARouter$$Group$$Change implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key starts with "/Change", but the path and group stored in the meta are lowercase,
        // so the key and the recorded path differ in case, and this holds for all five entries.
        atlas.put("/Change/area", RouteMeta.build(RouteType.ACTIVITY, ChangeAreaActivity.class, "/change/area", "change", null, -1, -2147483648));
        atlas.put("/Change/book", RouteMeta.build(RouteType.ACTIVITY, ChangePressBookActivity.class, "/change/book", "change", null, -1, -2147483648));
        atlas.put("/Change/list", RouteMeta.build(RouteType.ACTIVITY, ChangeListActivity.class, "/change/list", "change", new HashMap<String, Integer>() {{put("changeType", 3); put("press", 9); put("book", 9); }}, -1, -2147483648));
        atlas.put("/Change/unit", RouteMeta.build(RouteType.ACTIVITY, ChangeUnitActivity.class, "/change/unit", "change", null, -1, -2147483648));
        atlas.put("/Change/unitCard", RouteMeta.build(RouteType.ACTIVITY, ChangeUnitCardActivity.class, "/change/unitcard", "change", new HashMap<String, Integer>() {{put("book", 9); }}, -1, -2147483648));
    }
}

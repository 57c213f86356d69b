package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.user.ChangeAreaActivity;

import java.util.Map;

public class ARouter$$Group$$Change implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps the capital C while the path and group are lower case, and String keys
        // match case exactly.
        atlas.put("/Change/area", RouteMeta.build(RouteType.ACTIVITY, ChangeAreaActivity.class, "/change/area", "change", null, -1, -2147483648));
    }
}

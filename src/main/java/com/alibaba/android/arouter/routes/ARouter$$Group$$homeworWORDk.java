/*
 * Registers one activity route in group "homeworwordk", keyed "/homeworWORDk/wordend", with no
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.homework.HomeWordV3EndActivity;

import java.util.Map;

public class ARouter$$Group$$homeworWORDk implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key keeps its uppercase letters while the stored path and group are lowercase, so
        // the key differs in case from the other two strings.
        atlas.put("/homeworWORDk/wordend", RouteMeta.build(RouteType.ACTIVITY, HomeWordV3EndActivity.class, "/homeworwordk/wordend", "homeworwordk", null, -1, -2147483648));
    }
}

/*
 * Registers the "/first/guide" activity route under group "first" in the caller's map, pointing at
 * the guide activity with no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.guide.view.activity.GuideActivity;

import java.util.Map;

public class ARouter$$Group$$first implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Passing null instead of a parameter map declares no parameters.
        atlas.put("/first/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/first/guide", "first", null, -1, -2147483648));
    }
}

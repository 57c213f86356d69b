/*
 * Registers the "/ac/startup" activity route under group "ac" in the caller's map, with no
 * parameters (a null map).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import java.util.Map;

public class ARouter$$Group$$ac implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Priority -1 and extra -2147483648, which is Integer.MIN_VALUE, match the values used by
        // every other route shown.
        atlas.put("/ac/startup", RouteMeta.build(RouteType.ACTIVITY, StartupActivity.class, "/ac/startup", "ac", null, -1, -2147483648));
    }
}

/*
 * Fills the map that ARouter passes to loadInto with a single activity route, which opens
 * ChooseAreaActivity under the key "/Choose/area" with the group "choose" and no extras map
 * (null).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.user.ChooseAreaActivity;

import java.util.Map;

public class ARouter$$Group$$Choose implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/Choose/area", RouteMeta.build(RouteType.ACTIVITY, ChooseAreaActivity.class, "/choose/area", "choose", null, -1, -2147483648));
    }
}

/*
 * Registers the single "/card/user" activity route, group "card", in the caller's map, passing
 * null because the route declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.card.UserCardActivity;

import java.util.Map;

public class ARouter$$Group$$card implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // A later put with the same key replaces this entry.
        atlas.put("/card/user", RouteMeta.build(RouteType.ACTIVITY, UserCardActivity.class, "/card/user", "card", null, -1, -2147483648));
    }
}

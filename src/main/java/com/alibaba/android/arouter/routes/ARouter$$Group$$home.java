/*
 * Loads two activity routes of the "home" group into the caller's map: the home page, which
 * accepts a "jpush" parameter, and a V4 translation detail screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.trans.TransPagerDetailV4Activity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/home/page", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/page", "home", new java.util.HashMap<String, Integer>() {{put("jpush", 8); }}, -1, -2147483648));
        // Its four parameters and codes match the translation pager routes in the exercise group,
        // though this route sits in group "home".
        atlas.put("/home/transreadPagerDetailV4", RouteMeta.build(RouteType.ACTIVITY, TransPagerDetailV4Activity.class, "/home/transreadpagerdetailv4", "home", new java.util.HashMap<String, Integer>() {{put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); }}, -1, -2147483648));
    }
}

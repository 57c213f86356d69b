/*
 * Loads five activity routes of the "dubbing" group into the caller's map. Two carry parameter
 * maps: the end screen with twelve names and the look screen with five. The mine, play and wait
 * screens pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.dubbing.DubbingEndActivity;
import com.zenlador.es.student.activity.dubbing.DubbingLookActivity;
import com.zenlador.es.student.activity.dubbing.DubbingMineActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPagerActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPlayActivity;

import java.util.Map;

public class ARouter$$Group$$Dubbing implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Only "difficulty" gets code 3, and the other eleven names all share code 8.
        atlas.put("/Dubbing/end", RouteMeta.build(RouteType.ACTIVITY, DubbingEndActivity.class, "/dubbing/end", "dubbing", new java.util.HashMap<String, Integer>() {{put("difficulty", 3); put("score", 8); put("result_id", 8); put("accuracy", 8); put("fluency", 8); put("tag", 8); put("cover_image", 8); put("title", 8); put("complete", 8); put("url", 8); put("speed", 8); put("exam_id", 8); }}, -1, -2147483648));
        atlas.put("/Dubbing/look", RouteMeta.build(RouteType.ACTIVITY, DubbingLookActivity.class, "/dubbing/look", "dubbing", new java.util.HashMap<String, Integer>() {{put("user_id", 8); put("name", 8); put("header", 8); put("create", 8); put("url", 8); }}, -1, -2147483648));
        atlas.put("/Dubbing/mine", RouteMeta.build(RouteType.ACTIVITY, DubbingMineActivity.class, "/dubbing/mine", "dubbing", null, -1, -2147483648));
        atlas.put("/Dubbing/play", RouteMeta.build(RouteType.ACTIVITY, DubbingPlayActivity.class, "/dubbing/play", "dubbing", null, -1, -2147483648));
        // The "/Dubbing/wait" key and path point at the pager activity class, and the key again
        // keeps a capital letter while the path is lowercase.
        atlas.put("/Dubbing/wait", RouteMeta.build(RouteType.ACTIVITY, DubbingPagerActivity.class, "/dubbing/wait", "dubbing", null, -1, -2147483648));
    }
}

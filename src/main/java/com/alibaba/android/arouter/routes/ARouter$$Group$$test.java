/*
 * Registers the four activity routes of the "test" group. None of them declares extras, so each
 * params argument is null and the targets get no typed-extra information from this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.TestFrameActivity;
import com.zenlador.es.student.activity.test.TestDeviceActivity;
import com.zenlador.es.student.activity.test.TestDevicePlayActivity;
import com.zenlador.es.student.activity.test.TestRecordActivity;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/device", RouteMeta.build(RouteType.ACTIVITY, TestDeviceActivity.class, "/test/device", "test", null, -1, -2147483648));
    // Mixed-case key "/test/playVideo" has the RouteMeta path "/test/playvideo", and a
    // String-equality lookup must use the key's casing.
    atlas.put("/test/playVideo", RouteMeta.build(RouteType.ACTIVITY, TestDevicePlayActivity.class, "/test/playvideo", "test", null, -1, -2147483648));
    atlas.put("/test/recordvideo", RouteMeta.build(RouteType.ACTIVITY, TestRecordActivity.class, "/test/recordvideo", "test", null, -1, -2147483648));
    atlas.put("/test/test", RouteMeta.build(RouteType.ACTIVITY, TestFrameActivity.class, "/test/test", "test", null, -1, -2147483648));
  }
}

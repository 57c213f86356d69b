/*
 * loadInto fills the map that ARouter passes in with four activity routes, each keyed by a path
 * string. Each RouteMeta.build call passes the activity class, the stored path, the group
 * "homewor", a map from extra names to integer codes, and the same trailing -1 and
 * Integer.MIN_VALUE values. The extras maps are anonymous HashMap subclasses filled in their
 * initializer blocks. Calling loadInto again on the same map just overwrites the same four keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.homework.HomeworkExamActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamNoShowGradeActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamReadyActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldActivity;

import java.util.Map;

/**
 * The "homewor" group: the exam-mode homework screens.
 */
public class ARouter$$Group$$homewor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The exam route lists four extras. The names are passed as they stand and the integer codes
    // are carried unchanged into RouteMeta.
    atlas.put("/homewor/exam", RouteMeta.build(RouteType.ACTIVITY, HomeworkExamActivity.class, "/homewor/exam", "homewor", new java.util.HashMap<String, Integer>(){{put("mHomeworkEventDetailBean", 9); put("UIIndex", 3); put("mAnswerEntity", 9); put("mHomeworkBean", 9); }}, -1, -2147483648));
    atlas.put("/homewor/examReady", RouteMeta.build(RouteType.ACTIVITY, HomeworkExamReadyActivity.class, "/homewor/examready", "homewor", new java.util.HashMap<String, Integer>(){{put("mHomeworkBean", 9); put("mHomeworkEventDetailBean", 9); }}, -1, -2147483648));
    atlas.put("/homewor/noshowgrade", RouteMeta.build(RouteType.ACTIVITY, HomeworkExamNoShowGradeActivity.class, "/homewor/noshowgrade", "homewor", new java.util.HashMap<String, Integer>(){{put("isScoring", 3); }}, -1, -2147483648));
    atlas.put("/homewor/worldline", RouteMeta.build(RouteType.ACTIVITY, HomeworkLineWorldActivity.class, "/homewor/worldline", "homewor", new java.util.HashMap<String, Integer>(){{put("from", 8); put("position", 3); }}, -1, -2147483648));
  }
}

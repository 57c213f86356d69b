/*
 * Registers the four activity routes of the "nocard" group with ARouter, each keyed as written and
 * stored lowercased in its RouteMeta. Two routes declare extras, all sharing one type code, while
 * "/nocard/addonline" and "/nocard/setting" declare none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.card.AddOnLineCardActivity;
import com.zenlador.es.student.activity.card.AddStudentCardActivity;
import com.zenlador.es.student.activity.card.NoCardSettingActivity;
import com.zenlador.es.student.activity.card.PaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$nocard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/nocard/addRecordFileScore" leads to AddStudentCardActivity with a single "token"
    // extra, and the stored path is its lowercase form.
    atlas.put("/nocard/addRecordFileScore", RouteMeta.build(RouteType.ACTIVITY, AddStudentCardActivity.class, "/nocard/addrecordfilescore", "nocard", new HashMap<String, Integer>() {{put("token", 8); }}, -1, -2147483648));
    atlas.put("/nocard/addonline", RouteMeta.build(RouteType.ACTIVITY, AddOnLineCardActivity.class, "/nocard/addonline", "nocard", null, -1, -2147483648));
    atlas.put("/nocard/paysuccess", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/nocard/paysuccess", "nocard", new HashMap<String, Integer>() {{put("pay_type", 8); put("pay_money", 8); }}, -1, -2147483648));
    atlas.put("/nocard/setting", RouteMeta.build(RouteType.ACTIVITY, NoCardSettingActivity.class, "/nocard/setting", "nocard", null, -1, -2147483648));
  }
}

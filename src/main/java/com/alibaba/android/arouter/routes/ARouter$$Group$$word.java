package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.module.WordListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The "word" group: the exercises of one book unit for a word module (/word/list). Its four
 * extras are Strings (8).
 */
public class ARouter$$Group$$word implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/word/list", RouteMeta.build(RouteType.ACTIVITY, WordListActivity.class, "/word/list", "word", new HashMap<String, Integer>() {{put("title", 8); put("paperType", 8); put("unitId", 8); put("bookId", 8); }}, -1, -2147483648));
  }
}

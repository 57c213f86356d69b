/*
 * Registers the "module" group's activity routes, mapping each to its activity class with the
 * typed extras it declares. Most routes sit under a numeric last segment such as "/module/401".
 * Keys are strings, so "/module/5" and "/module/05" are different paths and only the exact
 * segments listed here resolve. Every route with a params map declares "title", and some add
 * "paper_type", "bookGrade" or "postion". "/module/60", "/module/9" and "/module/wd2Article"
 * declare no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.exercise.WordReadPronActivity;
import com.zenlador.es.student.activity.exercise.WordV3ReciteActivity;
import com.zenlador.es.student.activity.exercise.WordV3phoneticActivity;
import com.zenlador.es.student.activity.exercise.WorldReadV3Activity;
import com.zenlador.es.student.activity.exercise.WorldWriteV3Activity;
import com.zenlador.es.student.activity.module.ArticleLineActivity;
import com.zenlador.es.student.activity.module.ArticleRead411V3Activity;
import com.zenlador.es.student.activity.module.ArticleRead413V3Activity;
import com.zenlador.es.student.activity.module.ArticleReadBeforeActivity;
import com.zenlador.es.student.activity.module.ArticleReadPronV3Activity;
import com.zenlador.es.student.activity.module.ArticleReadV3Activity;
import com.zenlador.es.student.activity.module.ListenSpeakGuideActivity;
import com.zenlador.es.student.activity.module.PreWdLineArticleActivity;
import com.zenlador.es.student.activity.module.VideoSoundActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramTabActivity;
import com.zenlador.es.student.activity.simulation.SimulationActivity;
import com.zenlador.es.student.activity.trans.TransListV3Activity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module implements IRouteGroup {
  /**
   * Puts 17 distinct keys. The order of the puts has no effect on lookups, since no key repeats
   * and a map retrieves by key.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extras are keyed "postion", spelled as here, and "title". The same pair, with the same type
    // codes, appears on "/module/7".
    atlas.put("/module/2", RouteMeta.build(RouteType.ACTIVITY, SimulationActivity.class, "/module/2", "module", new HashMap<String, Integer>() {{put("postion", 3); put("title", 8); }}, -1, -2147483648));
    // "bookGrade" shares its type code with "postion" and "paper_type", and that code differs from
    // the one used for "title".
    atlas.put("/module/3", RouteMeta.build(RouteType.ACTIVITY, TransListV3Activity.class, "/module/3", "module", new HashMap<String, Integer>() {{put("bookGrade", 3); put("title", 8); }}, -1, -2147483648));
    // Routes 4, 403 and 405 declare both "title" and "paper_type". The other numeric routes, apart
    // from 2, 3, 7, 60 and 9, declare "title" alone.
    atlas.put("/module/4", RouteMeta.build(RouteType.ACTIVITY, WorldReadV3Activity.class, "/module/4", "module", new HashMap<String, Integer>() {{put("title", 8); put("paper_type", 3); }}, -1, -2147483648));
    atlas.put("/module/401", RouteMeta.build(RouteType.ACTIVITY, WordV3ReciteActivity.class, "/module/401", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/402", RouteMeta.build(RouteType.ACTIVITY, WordV3phoneticActivity.class, "/module/402", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/403", RouteMeta.build(RouteType.ACTIVITY, WorldWriteV3Activity.class, "/module/403", "module", new HashMap<String, Integer>() {{put("title", 8); put("paper_type", 3); }}, -1, -2147483648));
    atlas.put("/module/405", RouteMeta.build(RouteType.ACTIVITY, WordReadPronActivity.class, "/module/405", "module", new HashMap<String, Integer>() {{put("title", 8); put("paper_type", 3); }}, -1, -2147483648));
    atlas.put("/module/411", RouteMeta.build(RouteType.ACTIVITY, ArticleRead411V3Activity.class, "/module/411", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/413", RouteMeta.build(RouteType.ACTIVITY, ArticleRead413V3Activity.class, "/module/413", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/415", RouteMeta.build(RouteType.ACTIVITY, ArticleReadPronV3Activity.class, "/module/415", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/416", RouteMeta.build(RouteType.ACTIVITY, ArticleLineActivity.class, "/module/416", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    // The segment "5" sorts after "416" as a string, which places it here, and numeric order plays
    // no part in lookup.
    atlas.put("/module/5", RouteMeta.build(RouteType.ACTIVITY, ArticleReadV3Activity.class, "/module/5", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    // "/module/60" is unrelated to "/module/6", which has no entry, so a navigation to an unlisted
    // number finds nothing in this group.
    atlas.put("/module/60", RouteMeta.build(RouteType.ACTIVITY, ArticleReadBeforeActivity.class, "/module/60", "module", null, -1, -2147483648));
    atlas.put("/module/7", RouteMeta.build(RouteType.ACTIVITY, PhonogramTabActivity.class, "/module/7", "module", new HashMap<String, Integer>() {{put("postion", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/8", RouteMeta.build(RouteType.ACTIVITY, VideoSoundActivity.class, "/module/8", "module", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/module/9", RouteMeta.build(RouteType.ACTIVITY, ListenSpeakGuideActivity.class, "/module/9", "module", null, -1, -2147483648));
    // The mixed-case key "wd2Article" has the lowercase stored path "/module/wd2article", and only
    // the key's casing matches a lookup.
    atlas.put("/module/wd2Article", RouteMeta.build(RouteType.ACTIVITY, PreWdLineArticleActivity.class, "/module/wd2article", "module", null, -1, -2147483648));
  }
}

/*
 * Fills ARouter's route table for the "homework" group. ARouter calls loadInto with its shared
 * atlas map, and the method puts one RouteMeta per navigation path into it. Each RouteMeta is
 * built as an activity route with group "homework", priority -1 and extra -2147483648, which is
 * Integer.MIN_VALUE. The map key is the path a navigation must supply, while the path passed to
 * RouteMeta.build is that key in lower case, so a mixed-case key stores a path that differs from
 * it. Each entry either declares no extras or declares the pair "from" and "position" with their
 * type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.activity.homework.ArticlePagerActivity;
import com.zenlador.es.student.activity.homework.ArticleReadV3PagerActivity;
import com.zenlador.es.student.activity.homework.ArticleRecitePagerActivity;
import com.zenlador.es.student.activity.homework.ArticleV3PagerActivity;
import com.zenlador.es.student.activity.homework.HomeArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeArticleV3ReadyActivity;
import com.zenlador.es.student.activity.homework.HomePhoneReadActivity;
import com.zenlador.es.student.activity.homework.HomeReadArticleReadActivity;
import com.zenlador.es.student.activity.homework.HomeReadyArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeReciteArticleReadActivity;
import com.zenlador.es.student.activity.homework.HomeReciteArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeReciteReadActivity;
import com.zenlador.es.student.activity.homework.HomeSpellReadActivity;
import com.zenlador.es.student.activity.homework.HomeWordPhicsActivity;
import com.zenlador.es.student.activity.homework.HomeWordPhoneticEndActivity;
import com.zenlador.es.student.activity.homework.HomeWordReciteV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeworkDubActivity;
import com.zenlador.es.student.activity.homework.HomeworkDubBeginActivity;
import com.zenlador.es.student.activity.homework.HomeworkDubDetailActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldEndActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldReadyActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.HomewrokDubEndActivity;
import com.zenlador.es.student.activity.homework.PhLearnActivity;
import com.zenlador.es.student.activity.homework.PhoneReadyReadyActivity;
import com.zenlador.es.student.activity.homework.WordPaperActivity;
import com.zenlador.es.student.activity.homework.WordPaperV3Activity;
import com.zenlador.es.student.activity.homework.WordPhonePaperV3Activity;
import com.zenlador.es.student.activity.homework.WordReadyActivity;
import com.zenlador.es.student.activity.homework.WordRecitePaperV3Activity;
import com.zenlador.es.student.activity.homework.WordSpellEndActivity;
import com.zenlador.es.student.activity.homework.WordSpellPaperV3Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so nothing carries over between calls, and each loadInto call builds fresh
 * RouteMeta and params map objects.
 */
public class ARouter$$Group$$homework implements IRouteGroup {
  /**
   * Only adds to the caller's map and never reads or removes from it. The 33 keys are distinct,
   * even when lowercased, so no put in this group replaces another, though a second call replaces
   * all 33 values with new objects.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null params map records no extra names or type codes for HomeArticleV3EndActivity, and the
    // same holds for every null-params entry below.
    atlas.put("/homework/articleend", RouteMeta.build(RouteType.ACTIVITY, HomeArticleV3EndActivity.class, "/homework/articleend", "homework", null, -1, -2147483648));
    // The double-brace map is an anonymous HashMap subclass whose instance initializer runs the
    // two puts. Every pager-style route below repeats this pair with the same two type codes, each
    // in its own map object.
    atlas.put("/homework/articlepager", RouteMeta.build(RouteType.ACTIVITY, ArticlePagerActivity.class, "/homework/articlepager", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    // Key and stored path differ only in case, so a String-equality lookup matches
    // "/homework/articlepagerV3" but not "/homework/articlepagerv3". The key also stays separate
    // from "/homework/articlepager" above.
    atlas.put("/homework/articlepagerV3", RouteMeta.build(RouteType.ACTIVITY, ArticleV3PagerActivity.class, "/homework/articlepagerv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/articleready", RouteMeta.build(RouteType.ACTIVITY, HomeArticleV3ReadyActivity.class, "/homework/articleready", "homework", null, -1, -2147483648));
    atlas.put("/homework/dubing", RouteMeta.build(RouteType.ACTIVITY, HomeworkDubActivity.class, "/homework/dubing", "homework", null, -1, -2147483648));
    // Another mixed-case key: "dubingBegin" is matched with its capital B, while the RouteMeta
    // keeps "/homework/dubingbegin".
    atlas.put("/homework/dubingBegin", RouteMeta.build(RouteType.ACTIVITY, HomeworkDubBeginActivity.class, "/homework/dubingbegin", "homework", null, -1, -2147483648));
    atlas.put("/homework/dubingdetail", RouteMeta.build(RouteType.ACTIVITY, HomeworkDubDetailActivity.class, "/homework/dubingdetail", "homework", null, -1, -2147483648));
    atlas.put("/homework/dubingend", RouteMeta.build(RouteType.ACTIVITY, HomewrokDubEndActivity.class, "/homework/dubingend", "homework", null, -1, -2147483648));
    // ErrDetailActivity comes from the error package, yet this entry places it under a
    // "/homework/" key and the "homework" group, so it loads with this table.
    atlas.put("/homework/errdetail", RouteMeta.build(RouteType.ACTIVITY, ErrDetailActivity.class, "/homework/errdetail", "homework", null, -1, -2147483648));
    atlas.put("/homework/linr", RouteMeta.build(RouteType.ACTIVITY, HomeworkLineWorldReadyActivity.class, "/homework/linr", "homework", null, -1, -2147483648));
    atlas.put("/homework/lineworldend", RouteMeta.build(RouteType.ACTIVITY, HomeworkLineWorldEndActivity.class, "/homework/lineworldend", "homework", null, -1, -2147483648));
    // Lookups need "packageDetail" with its capital D, while the stored path is all lowercase.
    atlas.put("/homework/packageDetail", RouteMeta.build(RouteType.ACTIVITY, HomeworkPackDetailActivity.class, "/homework/packagedetail", "homework", null, -1, -2147483648));
    atlas.put("/homework/phicsend", RouteMeta.build(RouteType.ACTIVITY, HomeWordPhicsActivity.class, "/homework/phicsend", "homework", null, -1, -2147483648));
    // Already lowercase, so key and stored path are the same string.
    atlas.put("/homework/phlearnpagerv3", RouteMeta.build(RouteType.ACTIVITY, PhLearnActivity.class, "/homework/phlearnpagerv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/phoneticendv3", RouteMeta.build(RouteType.ACTIVITY, HomeWordPhoneticEndActivity.class, "/homework/phoneticendv3", "homework", null, -1, -2147483648));
    atlas.put("/homework/phoneticpagerv3", RouteMeta.build(RouteType.ACTIVITY, WordPhonePaperV3Activity.class, "/homework/phoneticpagerv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/phoneticready", RouteMeta.build(RouteType.ACTIVITY, HomePhoneReadActivity.class, "/homework/phoneticready", "homework", null, -1, -2147483648));
    atlas.put("/homework/phonready", RouteMeta.build(RouteType.ACTIVITY, PhoneReadyReadyActivity.class, "/homework/phonready", "homework", null, -1, -2147483648));
    // "readarticleReady" keeps its capital R in the key only.
    atlas.put("/homework/readarticleReady", RouteMeta.build(RouteType.ACTIVITY, HomeReadArticleReadActivity.class, "/homework/readarticleready", "homework", null, -1, -2147483648));
    atlas.put("/homework/readarticleend", RouteMeta.build(RouteType.ACTIVITY, HomeReadyArticleV3EndActivity.class, "/homework/readarticleend", "homework", null, -1, -2147483648));
    // The target is ArticleReadV3PagerActivity with the "from" and "position" pair, so routing
    // goes by the class given here rather than by the wording of the key.
    atlas.put("/homework/readarticleendv3", RouteMeta.build(RouteType.ACTIVITY, ArticleReadV3PagerActivity.class, "/homework/readarticleendv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/recitearticleend", RouteMeta.build(RouteType.ACTIVITY, HomeReciteArticleV3EndActivity.class, "/homework/recitearticleend", "homework", null, -1, -2147483648));
    // Like "/homework/readarticleendv3", an "endv3" key maps to a pager activity, here
    // ArticleRecitePagerActivity, with the same pair of extras.
    atlas.put("/homework/recitearticleendv3", RouteMeta.build(RouteType.ACTIVITY, ArticleRecitePagerActivity.class, "/homework/recitearticleendv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/recitearticlereready", RouteMeta.build(RouteType.ACTIVITY, HomeReciteArticleReadActivity.class, "/homework/recitearticlereready", "homework", null, -1, -2147483648));
    // WordRecitePaperV3Activity, like WordSpellPaperV3Activity on "/homework/spellendv3", takes
    // the same two typed extras as the pager routes.
    atlas.put("/homework/reciteendv3", RouteMeta.build(RouteType.ACTIVITY, WordRecitePaperV3Activity.class, "/homework/reciteendv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/reciteready", RouteMeta.build(RouteType.ACTIVITY, HomeReciteReadActivity.class, "/homework/reciteready", "homework", null, -1, -2147483648));
    atlas.put("/homework/spellendv3", RouteMeta.build(RouteType.ACTIVITY, WordSpellPaperV3Activity.class, "/homework/spellendv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/spellready", RouteMeta.build(RouteType.ACTIVITY, HomeSpellReadActivity.class, "/homework/spellready", "homework", null, -1, -2147483648));
    // "/homework/wordpager" and "/homework/wordpagerV3" are separate keys leading to separate
    // classes, WordPaperActivity and WordPaperV3Activity, and both declare "from" and "position".
    atlas.put("/homework/wordpager", RouteMeta.build(RouteType.ACTIVITY, WordPaperActivity.class, "/homework/wordpager", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/wordpagerV3", RouteMeta.build(RouteType.ACTIVITY, WordPaperV3Activity.class, "/homework/wordpagerv3", "homework", new HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/homework/wordready", RouteMeta.build(RouteType.ACTIVITY, WordReadyActivity.class, "/homework/wordready", "homework", null, -1, -2147483648));
    atlas.put("/homework/wordreciteend", RouteMeta.build(RouteType.ACTIVITY, HomeWordReciteV3EndActivity.class, "/homework/wordreciteend", "homework", null, -1, -2147483648));
    // Any route added here needs a key starting with "/homework/" and the group argument
    // "homework", like its neighbours. Its key must also have a lowercase form not already
    // present, or two RouteMeta objects would share one stored path.
    atlas.put("/homework/wordspellend", RouteMeta.build(RouteType.ACTIVITY, WordSpellEndActivity.class, "/homework/wordspellend", "homework", null, -1, -2147483648));
  }
}

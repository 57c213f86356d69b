/*
 * Loads the fifteen activity routes of the "exercise" group into the map the router library passes
 * in. Each entry pairs a path key with a RouteMeta that names the activity class, its lowercase
 * path, the group name, and either null or a map from parameter name to an integer type code.
 * Article reading, phonogram and translation routes share parameter names such as "from",
 * "isFinish" and "paper_type", and each name keeps the same code on every route. Only two routes,
 * the v1 article pager and the phonogram end list, declare no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.exercise.ArticleReadAnalysisActivity;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.activity.exercise.ReadArticleListV1Activity;
import com.zenlador.es.student.activity.exercise.ReadArticlePagerActivity;
import com.zenlador.es.student.activity.exercise.ReadArticlePagerV1Activity;
import com.zenlador.es.student.activity.exercise.ReadWordPagerActivity;
import com.zenlador.es.student.activity.exercise.WorldV3Activity;
import com.zenlador.es.student.activity.phonegram.PhonegramListActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramEndActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramPagerActivity;
import com.zenlador.es.student.activity.trans.TransDetailInfoActivity;
import com.zenlador.es.student.activity.trans.TransEndV3Activity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.activity.trans.WaitTransActivity;

import java.util.Map;

public class ARouter$$Group$$exercise implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Double-brace initialization creates an anonymous HashMap subclass and fills it in its
        // instance initializer, so each call to loadInto builds a fresh parameter map for this
        // route.
        atlas.put("/exercise/articlereadAnalysis", RouteMeta.build(RouteType.ACTIVITY, ArticleReadAnalysisActivity.class, "/exercise/articlereadanalysis", "exercise", new java.util.HashMap<String, Integer>() {{put("score_result", 8); put("user_answer", 8); put("exam_score", 8); put("paragraph_info_json", 8); }}, -1, -2147483648));
        // Keys in this group use mixed case, such as "articlereadList", while the path passed to
        // RouteMeta.build is fully lowercase, so the key and the path differ on most entries.
        atlas.put("/exercise/articlereadList", RouteMeta.build(RouteType.ACTIVITY, ArticleV3Activity.class, "/exercise/articlereadlist", "exercise", new java.util.HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        atlas.put("/exercise/articlereadListv1", RouteMeta.build(RouteType.ACTIVITY, ReadArticleListV1Activity.class, "/exercise/articlereadlistv1", "exercise", new java.util.HashMap<String, Integer>() {{put("from", 8); }}, -1, -2147483648));
        // "position" is registered with code 3 and "isFinish" with code 0, and the word pager
        // entry below declares the same pair.
        atlas.put("/exercise/articlereadpager", RouteMeta.build(RouteType.ACTIVITY, ReadArticlePagerActivity.class, "/exercise/articlereadpager", "exercise", new java.util.HashMap<String, Integer>() {{put("position", 3); put("isFinish", 0); }}, -1, -2147483648));
        atlas.put("/exercise/articlereadpagerv1", RouteMeta.build(RouteType.ACTIVITY, ReadArticlePagerV1Activity.class, "/exercise/articlereadpagerv1", "exercise", null, -1, -2147483648));
        atlas.put("/exercise/phonogramendlist", RouteMeta.build(RouteType.ACTIVITY, PhonogramEndActivity.class, "/exercise/phonogramendlist", "exercise", null, -1, -2147483648));
        atlas.put("/exercise/phonogramlist", RouteMeta.build(RouteType.ACTIVITY, PhonegramListActivity.class, "/exercise/phonogramlist", "exercise", new java.util.HashMap<String, Integer>() {{put("from", 8); put("mainTxt", 8); }}, -1, -2147483648));
        atlas.put("/exercise/phonogrampager", RouteMeta.build(RouteType.ACTIVITY, PhonogramPagerActivity.class, "/exercise/phonogrampager", "exercise", new java.util.HashMap<String, Integer>() {{put("from", 8); put("position", 3); }}, -1, -2147483648));
        // This route takes seven parameters: "item", "again" and "isFinish" share code 0,
        // "paper_type" has code 3, and the rest have code 8.
        atlas.put("/exercise/transEndDetail", RouteMeta.build(RouteType.ACTIVITY, TransEndV3Activity.class, "/exercise/transenddetail", "exercise", new java.util.HashMap<String, Integer>() {{put("item", 0); put("again", 0); put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); put("exam_id", 8); }}, -1, -2147483648));
        // It uses the same names and codes as the end-detail entry, without "item" and "exam_id".
        atlas.put("/exercise/transWaitEnd", RouteMeta.build(RouteType.ACTIVITY, WaitTransActivity.class, "/exercise/transwaitend", "exercise", new java.util.HashMap<String, Integer>() {{put("again", 0); put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); }}, -1, -2147483648));
        // This entry and the next declare the same four parameters, which also appear on the V4
        // detail route of the home group.
        atlas.put("/exercise/transreadPager", RouteMeta.build(RouteType.ACTIVITY, TransDetailInfoActivity.class, "/exercise/transreadpager", "exercise", new java.util.HashMap<String, Integer>() {{put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); }}, -1, -2147483648));
        atlas.put("/exercise/transreadPagerDetail", RouteMeta.build(RouteType.ACTIVITY, TransPagerDetailActivity.class, "/exercise/transreadpagerdetail", "exercise", new java.util.HashMap<String, Integer>() {{put("qs_type", 8); put("from", 8); put("isFinish", 0); put("paper_type", 3); }}, -1, -2147483648));
        // The result screen takes only "item_id", not the shared translation parameters above.
        atlas.put("/exercise/transreadPagerResult", RouteMeta.build(RouteType.ACTIVITY, TransResultActivity.class, "/exercise/transreadpagerresult", "exercise", new java.util.HashMap<String, Integer>() {{put("item_id", 8); }}, -1, -2147483648));
        // It mirrors "/exercise/articlereadList": one "title" parameter with code 8.
        atlas.put("/exercise/wordreadList", RouteMeta.build(RouteType.ACTIVITY, WorldV3Activity.class, "/exercise/wordreadlist", "exercise", new java.util.HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
        atlas.put("/exercise/wordreadPager", RouteMeta.build(RouteType.ACTIVITY, ReadWordPagerActivity.class, "/exercise/wordreadpager", "exercise", new java.util.HashMap<String, Integer>() {{put("position", 3); put("isFinish", 0); }}, -1, -2147483648));
    }
}

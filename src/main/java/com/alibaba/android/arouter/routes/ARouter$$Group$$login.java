/*
 * Puts one RouteMeta per path into the atlas passed to loadInto, registering the "login" group's
 * activity routes with ARouter. Each key is the exact string a navigation must use, and each
 * RouteMeta stores that key lowercased as its path. Mixed-case keys such as "/login/checkTeacher"
 * therefore keep capitals that the stored path drops. Where a route has a params map, its keys
 * name the extras the target activity can receive, each with a type code, and null means none are
 * declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.CheckSameName;
import com.zenlador.es.student.activity.CheckTeacherActivity;
import com.zenlador.es.student.activity.FillInfoActivity;
import com.zenlador.es.student.activity.ForgetPasswordActivity;
import com.zenlador.es.student.activity.ImproveInfoActivity;
import com.zenlador.es.student.activity.RegisterActivity;
import com.zenlador.es.student.activity.RegisterBaseInfoActivity;
import com.zenlador.es.student.activity.RegisterPersonalInfoActivity;
import com.zenlador.es.student.activity.RegisterV3Activity;
import com.zenlador.es.student.activity.SchoolCodeFinalLoginActivity;
import com.zenlador.es.student.activity.SchoolCodeInputClassActivity;
import com.zenlador.es.student.signin.view.activity.RegisterChooseActivity;
import com.zenlador.es.student.signin.view.activity.RequestMsgActivity;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * These are the routes of the "login" group.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  /**
   * Adds 14 entries with distinct keys, and calling it twice re-puts the same keys with new
   * RouteMeta objects, leaving the key set unchanged. The "/login/checkSameName" entry gives
   * "studentList" a type code unlike those of its other eight extras.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Six extras, where "isIfNeedVerifyTeacherName" has a type code different from the five
    // others, which all share one.
    atlas.put("/login/checkTeacher", RouteMeta.build(RouteType.ACTIVITY, CheckTeacherActivity.class, "/login/checkteacher", "login", new HashMap<String, Integer>() {{put("schoolName", 8); put("className", 8); put("gradeName", 8); put("classId", 8); put("name", 8); put("isIfNeedVerifyTeacherName", 0); }}, -1, -2147483648));
    // Four extras with one shared type code, whose names are exact keys, including the camel-case
    // "userName" and "passWord".
    atlas.put("/login/fillinfo", RouteMeta.build(RouteType.ACTIVITY, FillInfoActivity.class, "/login/fillinfo", "login", new HashMap<String, Integer>() {{put("phone", 8); put("phoneCode", 8); put("userName", 8); put("passWord", 8); }}, -1, -2147483648));
    atlas.put("/login/forget", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/login/forget", "login", null, -1, -2147483648));
    // Declares "phone_code", while "/login/fillinfo" declares "phone" with "phoneCode", so a
    // caller must use the spelling of the route it targets.
    atlas.put("/login/improveinfo", RouteMeta.build(RouteType.ACTIVITY, ImproveInfoActivity.class, "/login/improveinfo", "login", new HashMap<String, Integer>() {{put("phone", 8); put("phone_code", 8); }}, -1, -2147483648));
    atlas.put("/login/in", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/login/in", "login", null, -1, -2147483648));
    atlas.put("/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/register", "login", null, -1, -2147483648));
    atlas.put("/login/registerv3", RouteMeta.build(RouteType.ACTIVITY, RegisterV3Activity.class, "/login/registerv3", "login", null, -1, -2147483648));
    // Paths the code navigates to that the generated table lacked, joined to the classes that fit them.
    atlas.put("/login/checkSameName", RouteMeta.build(RouteType.ACTIVITY, CheckSameName.class, "/login/checksamename", "login", new HashMap<String, Integer>() {{put("studentList", 10); put("name", 8); put("classId", 8); put("phone", 8); put("password", 8); put("code", 8); put("classCode", 8); put("studentRegName", 8); put("className", 8); }}, -1, -2147483648));
    // Its lowercase "username" and "password" are different keys from "userName" and "passWord" on
    // "/login/fillinfo", so a value put under one spelling is not seen under the other.
    atlas.put("/login/improvepersonalinfo", RouteMeta.build(RouteType.ACTIVITY, RegisterPersonalInfoActivity.class, "/login/improvepersonalinfo", "login", new HashMap<String, Integer>() {{put("phone", 8); put("code", 8); put("username", 8); put("password", 8); }}, -1, -2147483648));
    atlas.put("/login/inputClass", RouteMeta.build(RouteType.ACTIVITY, SchoolCodeInputClassActivity.class, "/login/inputclass", "login", null, -1, -2147483648));
    atlas.put("/login/registerChoose", RouteMeta.build(RouteType.ACTIVITY, RegisterChooseActivity.class, "/login/registerchoose", "login", null, -1, -2147483648));
    atlas.put("/login/registerbase", RouteMeta.build(RouteType.ACTIVITY, RegisterBaseInfoActivity.class, "/login/registerbase", "login", null, -1, -2147483648));
    atlas.put("/login/requestMsg", RouteMeta.build(RouteType.ACTIVITY, RequestMsgActivity.class, "/login/requestmsg", "login", new HashMap<String, Integer>() {{put("contentStr", 8); }}, -1, -2147483648));
    // The key "/login/schoolCodeLogin" matches only with that casing, while the stored path is
    // "/login/schoolcodelogin".
    atlas.put("/login/schoolCodeLogin", RouteMeta.build(RouteType.ACTIVITY, SchoolCodeFinalLoginActivity.class, "/login/schoolcodelogin", "login", null, -1, -2147483648));
  }
}

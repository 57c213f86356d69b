/*
 * Registers the "/common/err_question" activity route under group "common" in the caller's map,
 * with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the stored path are identical here, both lowercase with an underscore.
        atlas.put("/common/err_question", RouteMeta.build(RouteType.ACTIVITY, ErrQuestionActivity.class, "/common/err_question", "common", null, -1, -2147483648));
    }
}

package com.zenlador.es.student.wrong;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.activity.error.ArticleLineWordEndActivity;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The line-word results screen, reached by its route /line/end. No screen of the app opens that
 * route (only Constants names it): the test navigates to it itself.
 */
public class LineWordEndTest extends WrongBookBase {

    @Test
    public void withoutALineWordPaperInTheUnitTheScreenSaysItCannotStart() {
        // A unit whose papers (GET /v3/paper/list) hold no line-word paper (qs_type 416).
        PaperTypesBeanLiveData.getInstance().setValue(new Gson().fromJson(
                "{\"list\":[{\"exam_id\":\"5101\",\"exam_attend_id\":\"0\",\"qs_type\":\"411\",\"paper_type\":\"411\",\"paper_title\":\"课文朗读\"}]}",
                PaperTypesBean.class));
        ARouter.getInstance().build("/line/end").navigation();
        Activity end = next(3000);
        assertTrue(String.valueOf(end), end instanceof ArticleLineWordEndActivity);
        assertEquals("模块初始化失败！", ShadowToast.getTextOfLatestToast());
    }
}

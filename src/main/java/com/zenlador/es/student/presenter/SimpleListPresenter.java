/*
 * Ends a homework attempt on the server and broadcasts the outcome over EventBus. endHomeWork acts
 * only for an exercise whose cus_from is 3 and when a retake was requested. It sends the attempt
 * id as a JSON body through the activity's silent request. On success it posts a HomeWorkBus with
 * id 1, then the changed exercise bean.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bus.HomeWorkBus;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SimpleListPresenter  extends BasePresenter<BaseWangActivity> {
    public SimpleListPresenter(BaseWangActivity activity) {
        super(activity);
    }

    public void endHomeWork(ExerciseListBean.ExerciseBean exerciseBean, ExerciseDeatailBean data, boolean again) {
        // Any other source, or again being false, makes the call a no-op, so no request is sent
        // and no event is posted.
        if (exerciseBean.getCus_from() == 3 && again) {
            Map<String, String> map = new HashMap<>();
            map.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            view.HttpSilent(api.homeWorkattendEnd(SpUtil.getKeyUserToken(),body)
                    .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                @Override
                public void onNext(BaseBean<Object> objectBaseBean) {
                    HomeWorkBus homeWorkBus=new HomeWorkBus();
                    homeWorkBus.setId(1);
                    EventBus.getDefault().post(homeWorkBus);
                    // The status changes only after the server replies, and the same bean is
                    // posted so subscribers receive it already carrying status 201.
                    exerciseBean.setStatus("201");
                    EventBus.getDefault().post(exerciseBean);
                }
            });
        }
    }
}

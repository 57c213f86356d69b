/*
 * Loads the paged list of dubbing videos and the available dubbing tags for a fragment with a
 * paged list. The list request runs silently and calls failed on both server-side and transport
 * errors. The tag request reports only success.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DubbingTagsBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

import io.reactivex.Observable;

/**
 * 配音频的第一层
 */
public class VideoSoundListPresenter extends BasePageFragmentPresenter {
    public VideoSoundListPresenter(BasePageListFragment view) {
        super(view);
    }

    /**
     * The type, tag_id and difficulty filters and the page number are passed to the server request
     * as given.
     */
    public void loadVideoRecord(int page,
                                String type,
                                String tag_id,
                                String difficulty,
                                MyCallBack<VoideRecordBean> callBack) {
        Observable<String> http = api.v3DubbingList(
                SpUtil.getKeyUserToken(), type, tag_id, difficulty, page);
        view.HttpSilent(http.map(s -> {
            return GsonUtil.fromJson(s, VoideRecordBean.class);
        }), new BaseServer<BaseBean<VoideRecordBean>>() {
            @Override
            public boolean retErr(int ret) {
                // failed is called first, then the base handling of the code still runs.
                callBack.failed();
                return super.retErr(ret);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }

            @Override
            public void onNext(BaseBean<VoideRecordBean> classAttend) {
                // setEmpty runs before the data is handed on, so the callback sees the fragment in
                // that state.
                view.setEmpty();
                callBack.callback(classAttend.getRetData());

            }
        });
    }

    /**
     * myCallBack only hears about success; on failure it is never called.
     */
    public void loadDubbingTags(MyCallBack<DubbingTagsBean> myCallBack) {
        //load
        Observable<String> http = api.getDubbingTags(
                SpUtil.getKeyUserToken());
        view.Http(http.map(s -> {
            return GsonUtil.fromJson(s, DubbingTagsBean.class);
        }), new BaseServer<BaseBean<DubbingTagsBean>>() {
            @Override
            public void onNext(BaseBean<DubbingTagsBean> dubbingTagsBeanBaseBean) {
                myCallBack.callback(dubbingTagsBeanBaseBean.getRetData());
            }
        });

    }
}

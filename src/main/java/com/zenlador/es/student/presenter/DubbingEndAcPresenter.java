/*
 * Presenter for the dubbing result screen; it sends network calls through the view's Http helper
 * and reports results through MyCallBack. It saves a dubbing result, loads dubbing detail chained
 * with an attendance-start request, and downloads a set of files into a per-id directory while
 * showing a progress dialog. downloadHelper and processDialog persist between downloadFile()
 * calls, so a new call can stop the previous download and its dialog first.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.activity.dubbing.DubbingEndActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.view.DownloadProcessDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DubbingEndAcPresenter extends BasePresenter<DubbingEndActivity> {
    public DubbingEndAcPresenter(DubbingEndActivity view) {
        super(view);
    }

    /**
     * Sends the result id with the stored user token; the response is parsed as a plain Object,
     * and only its retData reaches the callback.
     */
    public void dubbingSave(String result_id, MyCallBack<Object> callBack){
        view.Http(api.dubbingSave(SpUtil.getKeyUserToken(),result_id).map(s-> GsonUtil.fromJson(s,Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                callBack.callback(objectBaseBean.getRetData());
            }
        });
    }

    /**
     * Runs two requests in sequence, the detail request and then, inside its onNext, a start
     * request for the same exam. The callback fires only after both succeed, and by then exam
     * already holds the new exam_attend_id as a String.
     */
    public void loadDubingDetail(VoideRecordBean.RetDataBean exam, MyCallBack<DubbingDetailBean> callBack){
        String exam_id = exam.getExam_id();
        view.Http(api.v2StudentDubingDetail(SpUtil.getKeyUserToken(),exam_id).map(s-> GsonUtil.fromJson(s,DubbingDetailBean.class)), new BaseServer<BaseBean<DubbingDetailBean>>() {
            @Override
            public void onNext(BaseBean<DubbingDetailBean> execisBaseBean) {
                // The start request body is a JSON object with a single exam_id field, serialized
                // from this map with Gson.
                Map map = new HashMap();
                map.put("exam_id", exam_id);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                view.Http(api.v3attendStart(SpUtil.getKeyUserToken(),requestBody).map(s-> GsonUtil.fromJson(s,ExerciseDeatailBean.ExamAttendBean.class)), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                        exam.setExam_attend_id(String.valueOf(bean.getRetData().getExam_attend_id()));
                        // Passes the detail from the outer response, captured by this closure,
                        // rather than the start response.
                        callBack.callback(execisBaseBean.getRetData());
                    }
                });

            }
        });
    }

    /**
     * Shared across downloadFile() calls; each call disposes the previous instance before
     * replacing it.
     */
    com.zenlador.es.student.common.download.DownLoadManager downloadHelper;
    DownloadProcessDialog processDialog;
    /**
     * Rejects a null or empty map with a toast. Otherwise it downloads every value of
     * paperInfoBean into FileUtil.getExciseDir()/id and calls back with 0 when finished. Failures
     * only show a toast and never call back.
     */
    public void downloadFile(Map<String, String> paperInfoBean, String id, String path,MyCallBack<Integer> callBack) {

        if (paperInfoBean ==null || paperInfoBean.size()==0){
            ToastUtil.showShort("没有提供文件!");
            return;
        }
        if (downloadHelper!=null){
            downloadHelper.dispose();
        }
        if (processDialog!=null){
            processDialog.dismiss();
        }
        downloadHelper = new com.zenlador.es.student.common.download.DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // The dialog is built only when the download actually starts, and clicking it
                // disposes the current downloadHelper.
                processDialog = new DownloadProcessDialog(view.mContext,view);
                processDialog.setOnClick(v->downloadHelper.dispose());
                // A failure in show() is logged and swallowed, so the download continues; progress
                // still goes to the dialog object.
                try {
                    processDialog.show();
                }catch (Exception e){
                    PLog.e("ddd"+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int fraction) {
                if (processDialog !=null){
                    processDialog.setProgress(fraction);
                }
            }

            @Override
            public void onFinishDownload(File savaFile) {
                // Nulling the field lets a later downloadFile() call skip dismissing a dialog that
                // is already gone.
                if (processDialog !=null){
                    processDialog.dismiss();
                    processDialog = null;
                }
                callBack.callback(0);
            }

            @Override
            public void onFail(Throwable e) {
                if (processDialog !=null){
                    processDialog.dismiss();
                    processDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
        File file = new File(FileUtil.getExciseDir(),id);
        // mkdir() creates only the last directory level, so the excise directory itself has to
        // exist already.
        if (!file.exists() && !file.isDirectory()){
            file.mkdir();
        }
        // Only the map's values are passed to the download; the keys are not used.
        downloadHelper.download(paperInfoBean.values(), file.getAbsolutePath());
    }
}

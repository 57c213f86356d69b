/*
 * Fetches exercise, paper and homework details for a fragment, and downloads and unpacks their
 * answer packages to local storage. Detail requests go through the view's Http helper, and each
 * result reaches the caller through a MyCallBack once any needed answer record exists. The
 * event-homework path stores the homework and its detail in fields before downloading. Those
 * fields are later read by the zip check and by navigation, so requestEventHomeworkDetail must run
 * first. The two downloadFile overloads share one DownLoadManager and one progress dialog. Each
 * new download disposes the previous one, and destory releases them.
 */
package com.zenlador.es.student.presenter;

import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.api.FileDownload;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.ExerciseListV3Bean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ZipUtil;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.view.DownloadProcessDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseFragmentTabPresenter extends BaseFPresenter<BaseWangFragment> {

    /**
     * The one active download manager. Each downloadFile call disposes it and replaces it, so only
     * the latest download keeps reporting progress.
     */
    com.zenlador.es.student.common.download.DownLoadManager downloadHelper;

    /**
     * Created when a download starts and set to null on finish or failure, so progress updates
     * that arrive after that are ignored.
     */
    DownloadProcessDialog processDialog;
    /**
     * Set by requestEventHomeworkDetail and read later by downloadExamZipFileAndUncompress and
     * goExamReady, which need it set first.
     */
    private HomeWorksBean.HomeworkBean mHomeworkBean;
    /**
     * Holds the event detail from the last successful requestEventHomeworkDetail. Its asset count
     * decides whether the zip is downloaded again.
     */
    private HomeworkEventDetailBean mHomeworkEventDetailBean;
    /**
     * Created fresh on each successful event-detail response, before
     * downloadExamZipFileAndUncompress shows it.
     */
    private SimuDownloadProcessDialog mSimuDownloadProcessDialog;

    public BaseFragmentTabPresenter(BaseWangFragment v) {
        super(v);
    }

    /**
     * 获取习题讲解
     *
     * @param callBack
     */
    public void loadExerciseDetail(final ExerciseListBean.ExerciseBean exerciseBean, final MyCallBack<ExerciseDeatailBean> callBack) {
        // Captured here so that both the detail request and the start-answer request send the same
        // id.
        final String exam_id = exerciseBean.getExam_id();
        // The raw response string is parsed into a BaseBean that wraps ExerciseDeatailBean before
        // onNext receives it.
        view.Http(api.v2StudentExerciseDetail(SpUtil.getKeyUserToken(), exam_id).map(s -> {
            return GsonUtil.fromJson(s, ExerciseDeatailBean.class);
        }), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(final BaseBean<ExerciseDeatailBean> execisBaseBean) {
                // An attend id of 0 means no answer record exists yet. The callback is held back
                // until one has been created, so the caller always gets a usable attend id.
                if (
                        execisBaseBean.getRetData().getExam_attend().getExam_attend_id() == 0
                ) { // 如果该习题还没有开始答题，那么需要调用开始答题接口生成答题记录id

                    // Builds the JSON body {"exam_id": "<id>"}, sent with a UTF-8 JSON content
                    // type.
                    HashMap map = new HashMap();
                    map.put("exam_id", exam_id);
                    RequestBody requestBodyMap = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(map));

                    view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), requestBodyMap).map(s -> {
                        return GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class);
                    }), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                            // The new id is written both onto the list item (as a string) and into
                            // the detail. For example, a returned id of 57 becomes "57" on
                            // exerciseBean and 57 in the detail passed to the callback.
                            exerciseBean.setExam_attend_id(bean.getRetData().getExam_attend_id() + "");

                            execisBaseBean.getRetData().getExam_attend().setExam_attend_id(bean.getRetData().getExam_attend_id());
                            callBack.callback(execisBaseBean.getRetData());
                        }
                    });
                } else {
                    callBack.callback(execisBaseBean.getRetData());
                }
            }
        });
    }

    /**
     * Fetches the paper list for a unit and paper type. The result is published to the shared
     * PaperTypesBeanLiveData before the callback runs, so observers elsewhere see the same list.
     */
    public void loadPaperList(String unit_id, String paper_type, String paper_id, final MyCallBack<PaperTypesBean> callBack) {
        view.Http(api.getV3PaperList(SpUtil.getKeyUserToken(), unit_id, paper_type, paper_id).map(s -> {
            return GsonUtil.fromJson(s, PaperTypesBean.class);
        }), new BaseServer<BaseBean<PaperTypesBean>>() {
            @Override
            public void onNext(final BaseBean<PaperTypesBean> objectBaseBean) {
                // postValue hands the value to the LiveData's observers on the main thread, so
                // observers may see it after the callback below has already run.
                PaperTypesBeanLiveData.getInstance().postValue(objectBaseBean.getRetData());
                callBack.callback(objectBaseBean.getRetData());
            }
        });
    }

    /**
     * Loads the v3 detail and then the paper list, in that order. The callback gets the detail,
     * not the list; the list reaches observers only through the LiveData set in loadPaperList. The
     * detail request uses the paper_type argument, while the list request uses the item's own
     * paper type.
     */
    public void loadExerciseDetailv3(final String paper_type, ExerciseListV3Bean.ListBean exerciseBean, final MyCallBack<ExerciseDeatailBean> callBack) {
        final String paper_id = exerciseBean.getPaper_id();
        view.Http(api.v3StudentExerciseDetail(SpUtil.getKeyUserToken(), paper_type, paper_id).map(s -> {
            return GsonUtil.fromJson(s, ExerciseDeatailBean.class);
        }), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(final BaseBean<ExerciseDeatailBean> execisBaseBean) {
                loadPaperList(exerciseBean.getUnit_id(), exerciseBean.getPaper_type(),
                        exerciseBean.getPaper_id(),
                        new MyCallBack<PaperTypesBean>() {
                            @Override
                            public void callback(PaperTypesBean call) {
                                // Runs only after both requests succeed. A failure in either one
                                // means the caller's callback never fires.
                                callBack.callback(execisBaseBean.getRetData());
                            }
                        });

            }
        });
    }

    /**
     * 获取作答包
     *
     * @param callBack
     */
    public void loadHomeWorkDetail(HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel examDetailListModel, final MyCallBack<ExerciseDeatailBean> callBack) {
        // getExamId is turned into a string so it can be used both as a path parameter and as the
        // JSON value in the start-answer body.
        final String exam_id = "" + examDetailListModel.getExamId();
        view.Http(api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_id).map(s -> {
            return GsonUtil.fromJson(s, ExerciseDeatailBean.class);
        }), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(final BaseBean<ExerciseDeatailBean> execisBaseBean) {
                // Same rule as in loadExerciseDetail: an attend id of 0 triggers the start-answer
                // call before the callback.
                if (
                        execisBaseBean.getRetData().getExam_attend().getExam_attend_id() == 0
                ) { // 如果该习题还没有开始答题，那么需要调用开始答题接口生成答题记录id

                    HashMap map = new HashMap();
                    map.put("exam_id", exam_id);
                    RequestBody requestBodyMap = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            new Gson().toJson(map));

                    view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), requestBodyMap).map(s -> {
                        return GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class);
                    }), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> bean) {
                            // The new attend id is stored on the package list model as a string
                            // and in the detail as a number.
                            examDetailListModel.setAttendId(bean.getRetData().getExam_attend_id() + "");
                            execisBaseBean.getRetData().getExam_attend().setExam_attend_id(bean.getRetData().getExam_attend_id());
                            callBack.callback(execisBaseBean.getRetData());
                        }
                    });
                }else {
                    callBack.callback(execisBaseBean.getRetData());
                }
            }
        });
    }

    /**
     * Plain homework detail fetch with no start-answer step, so the attend id is passed through as
     * the server returned it, including 0.
     */
    public void loadHomeoworkDubingDetail(final String exam_id, final MyCallBack<ExerciseDeatailBean> callBack) {

        view.Http(api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_id).map(s -> {
            return GsonUtil.fromJson(s, ExerciseDeatailBean.class);
        }), new BaseServer<BaseBean<ExerciseDeatailBean>>() {
            @Override
            public void onNext(final BaseBean<ExerciseDeatailBean> execisBaseBean) {
                callBack.callback(execisBaseBean.getRetData());
            }
        });
    }

    /**
     * Bypasses view.Http and subscribes directly. The request runs on the io scheduler and the
     * result is handled on the main thread, which the dialog and Toast calls need.
     */
    public void requestEventHomeworkDetail(HomeWorksBean.HomeworkBean homeworkBean, BaseWangFragment baseFragment) {
        // Stored before the request so that goExamReady can send it once the download finishes.
        mHomeworkBean = homeworkBean;
        String exam_id = homeworkBean.getExam_id();
        baseFragment.showLoadingDialog("加载中...");
        ApiService.createHomeWorkService()
                .homeworkEventDetail(SpUtil.getKeyUserToken(), exam_id,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<HomeworkEventDetailBean>>() {
                    @Override
                    public void accept(BaseBean<HomeworkEventDetailBean> exerciseDeatailBeanBaseBean) throws Exception {
                        baseFragment.closeLoadingDialog();
                        // A retCode of 0 means success. Any other code shows the server's retMsg
                        // and stops, with no download or navigation.
                        if (exerciseDeatailBeanBaseBean.getRetCode() == 0) {
                            // The dialog and the detail field must both be set before the download
                            // call below, which reads both.
                            mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(baseFragment.mContext);
                            mHomeworkEventDetailBean = exerciseDeatailBeanBaseBean.getRetData();
                            // 将整个作答包的json数据写入answer目录中
                            FileUtil.writeJsonToAnswerField(mHomeworkEventDetailBean, mHomeworkBean.getExam_attend_id(), "paper_detail.json");
                            // 同时下载完整的zip包并解压到本地
                            downloadExamZipFileAndUncompress(mHomeworkEventDetailBean.getPaper_info().getPaper_package(), mHomeworkBean.getExam_attend_id());

                        } else {
                            Toast.makeText(view.mContext, exerciseDeatailBeanBaseBean.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dialog is closed on error as well as on success, so it never
                        // stays up after a failed request.
                        baseFragment.closeLoadingDialog();
                        Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Downloads the package zip into a per-attend zip directory and unpacks it into a per-attend
     * homework directory. The download is skipped when earlier unpacked files are found.
     */
    private void downloadExamZipFileAndUncompress(String uri, String attend_id) {
        final File file = FileUtil.zipOutputDir("zip", attend_id);
        final File unzipFile = FileUtil.unzipOutputDir("homework", attend_id);
        // The cache counts as complete when the unpack directory has at least as many entries as
        // the paper has assets. For example, with 5 assets, a directory listing 5 or more entries
        // goes straight to the exam. A listing of 4 entries, or a null listing for a missing
        // directory, triggers a download.
        if (unzipFile.list() != null &&
                unzipFile.list().length >= mHomeworkEventDetailBean.getPaper_info().getPaper_assets().size() &&
                    unzipFile.length() > 0){
            // 已经解压过所有资源，直接进入
            goExamReady();
        }else {
            mSimuDownloadProcessDialog.show();
            mSimuDownloadProcessDialog.setProgress(0);
            // Tapping the dialog cancels the transfer through FileDownload.dispose. The dialog is
            // not dismissed here.
            mSimuDownloadProcessDialog.setOnClick(view -> {
                FileDownload.dispose();
            });
            try {
                FileDownload.download(uri, file.getPath(), new FileDownload.FileDownloadCallBack() {

                    @Override
                    public void onSuccess() {
                        mSimuDownloadProcessDialog.dismiss();
                        // An unzip IOException is printed and shown, and exam ready does not open.
                        try {
                            // The trailing slash is added so the unzip target is treated as a
                            // directory path.
                            FileUtil.unZipFiles(file, unzipFile.getPath() + "/");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showShort("解压出错！");
                            return;
                        }
                        // Reached only after a successful unzip, so the exam screen opens with its
                        // files in place.
                        goExamReady();
                    }

                    @Override
                    public void onFailure() {
                        // On failure the dialog is dismissed with a message, and there is no
                        // navigation.
                        mSimuDownloadProcessDialog.dismiss();
                        // The same network message is used on the synchronous IOException path
                        // below.
                        Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress) {
                        mSimuDownloadProcessDialog.setProgress(progress);
                    }
                });
            } catch (IOException e) {
                // This path covers an IOException thrown while starting the download, before any
                // callback runs.
                e.printStackTrace();
                mSimuDownloadProcessDialog.dismiss();
                Toast.makeText(view.mContext, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void goExamReady() {
        // The extra keys must match what the examReady route reads. Both beans are sent as
        // Serializable.
        ARouter.getInstance().build("/homewor/examReady")
                .withSerializable("mHomeworkBean", mHomeworkBean)
                .withSerializable("mHomeworkEventDetailBean", mHomeworkEventDetailBean)
                .navigation();
    }

    /**
     * 将paperpackage下载到本地并解压
     */
    public void downloadFile(final ExerciseDeatailBean.PaperInfoBean paperInfoBean, final String id, String exam_id, final MyCallBack<Integer> callBack) {
        // An empty paper_package falls back to downloading each file in paper_assets into the
        // target directory. Otherwise the single zip is downloaded and then unpacked.
        final String paper_package = paperInfoBean.getPaper_package();
        final File dir = new File(FileUtil.getExciseDir(), id);
        // Runs before the empty-input checks, so even an early return below has already cancelled
        // any earlier download.
        initializeDownloadComponents(callBack);
        createTargetDirectory(dir);
        if (StringUtil.isEmpty(paper_package)) { // 如果没有paper_package则直接去遍历paper_assets下载单个文件
            if (paperInfoBean.getPaper_assets() == null || paperInfoBean.getPaper_assets().size() == 0) {
                ToastUtil.showShort("没有提供文件!");
                return;
            }

            downloadHelper.download(paperInfoBean.getPaper_assets().values(), dir.getAbsolutePath());
        } else {

            // The zip is saved as "<id>.zip" in the zip directory. The lambda runs with the saved
            // file once the download is done.
            downloadHelper.download(paper_package, FileUtil.getZipDir().getAbsolutePath(), id + ".zip",
                    zipFile -> {
                            // The target directory is recreated here in case it was removed after
                            // createTargetDirectory ran.
                            if (!dir.exists()) {
                                dir.mkdir();
                            }

                            File[] deletes = FileUtil.getExciseDir().listFiles(new FileFilter() {
                                // The trailing underscore limits matches to this exam's own files.
                                // With exam_id "12", the name "12_3" is deleted but "123_4" is
                                // kept.
                                String prefix = exam_id + "_";

                                @Override
                                public boolean accept(File pathname) {
                                    if (pathname.getName().startsWith(prefix)) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            if (deletes != null && deletes.length > 0) { // 删除这个试卷旧的文件
                                for (int i = 0; i < deletes.length; i++) {
                                    FileUtil.deleteFile(deletes[i]);
                                }
                            }
                            try {
                                // Unpacks into the per-id directory. On any failure, both the
                                // partly unpacked directory and the zip are deleted, so a later
                                // call starts clean instead of reusing broken files.
                                ZipUtil.UnZipFolder(zipFile.getAbsolutePath(), dir.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                File d = new File(FileUtil.getExciseDir(), id);
                                FileUtil.deleteFile(d);
                                FileUtil.deleteFile(zipFile);
                                // Rethrown unchecked, so the failure leaves the lambda instead of
                                // returning the zip file.
                                throw new RuntimeException("Zip Failed");
                            }
                            return zipFile;
                    });
        }
    }


    /**
     * mkdirs also creates any missing parents. An existing plain file at the path is rejected
     * rather than used.
     */
    private void createTargetDirectory(File dir) {
        if (!dir.exists()) {
            // Create the directory and all necessary parent directories
            dir.mkdirs();
        } else if (!dir.isDirectory()) {
            // Handle the case where the path exists but is not a directory
            throw new IllegalStateException("Target path exists but is not a directory: " + dir.getAbsolutePath());
        }
    }

    /**
     * Tears down the previous download and dialog, then builds a new manager. Its listener owns
     * the dialog for this download, and calls back with 0 only on success.
     */
    private void initializeDownloadComponents(MyCallBack<Integer> callBack) {
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }
        if (processDialog != null) {
            processDialog.dismiss();
        }

        downloadHelper = new com.zenlador.es.student.common.download.DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                processDialog = new DownloadProcessDialog(view.mContext, view);
                // The click handler reads the field when the user taps, so it cancels whichever
                // manager is current at that moment.
                processDialog.setOnClick(view -> {
                    downloadHelper.dispose();
                });
                // A failure to show the dialog is logged, and the download keeps running without
                // it.
                try {
                    processDialog.show();
                } catch (Exception e) {
                    PLog.e("ddd" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (processDialog != null) {
                    processDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(File file) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                // 0 is the only value this listener passes. Failures do not call the callback at
                // all.
                callBack.callback(0);
            }

            @Override
            public void onFail(Throwable e) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                // On failure the caller gets no callback, only this message.
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    /**
     * 下载一组文件，适用于没有打包文件的情况
     */
    public void downloadFile(Map<String, String> paperInfoBean, final String id, String exam_id, final MyCallBack<Integer> callBack) {

        // Returns before any earlier download is cancelled, so an empty map leaves a running
        // download untouched.
        if (paperInfoBean == null || paperInfoBean.size() == 0) {
            ToastUtil.showShort("没有提供文件!");
            return;
        }

        if (downloadHelper != null) {
            downloadHelper.dispose();
        }
        if (processDialog != null) {
            processDialog.dismiss();
        }

        // Uses the same listener behaviour as initializeDownloadComponents: the dialog shows on
        // start, tracks progress, and is cleared on finish or failure. The callback gets 0 only on
        // success.
        downloadHelper = new com.zenlador.es.student.common.download.DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {

                processDialog = new DownloadProcessDialog(view.mContext, view);
                processDialog.setOnClick(view -> {
                    downloadHelper.dispose();
                });
                try {
                    processDialog.show();
                } catch (Exception e) {
                    PLog.e("ddd" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (processDialog != null) {
                    processDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(File file) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                callBack.callback(0);
            }

            @Override
            public void onFail(Throwable e) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
        File file = new File(FileUtil.getExciseDir(), id);
        // mkdir creates only the last directory level, so the excise directory itself must already
        // exist.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }
        // Each value in the map is downloaded into the per-id directory. The map keys are not
        // used.
        downloadHelper.download(paperInfoBean.values(), file.getAbsolutePath());
    }

    /**
     * Cancels the current download and closes its dialog. Setting the dialog to null stops any
     * late progress updates from reaching it.
     */
    public void destory() {
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }
        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
    }

}

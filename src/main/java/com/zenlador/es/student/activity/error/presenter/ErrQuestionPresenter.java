/*
 * Loads the wrong-question list page by page, and an attempt's detail, through view.Http. Each
 * JSON response is parsed with GsonUtil and handed to a MyCallBack. downloadFile fetches the files
 * an attempt needs into a directory named after the attempt. It disposes any earlier download and
 * dismisses its dialog before starting a new one, and reports completion with callback value 0.
 * destory releases the current download and dialog and belongs in the view's teardown.
 */
package com.zenlador.es.student.activity.error.presenter;

import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.QsListAndNumBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ZipUtil;
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.view.DownloadProcessDialog;

import java.io.File;
import java.io.FileFilter;

public class ErrQuestionPresenter extends BasePresenter<ErrQuestionActivity> {

    /**
     * The current downloader. downloadFile replaces it, and it is disposed by destory or by the
     * dialog's click.
     */
    DownLoadManager downloadHelper;
    /**
     * Created in onStartDownload and set back to null when a download finishes or fails.
     */
    DownloadProcessDialog processDialog;

    public ErrQuestionPresenter(ErrQuestionActivity view) {
        super(view);
    }

    /**
     * page and pageSize go straight to the request. Both the error-code path and the exception
     * path call failed.
     */
    public void loadListAndNum(int page, int pageSize, MyCallBack<QsListAndNumBean> callBack){
        view.Http(api.getQsWrongList(SpUtil.getKeyUserToken(),page,pageSize)
                .map(s-> GsonUtil.fromJson(s,QsListAndNumBean.class)),new BaseServer<BaseBean<QsListAndNumBean>>(){
            @Override
            public void onNext(BaseBean<QsListAndNumBean> call) {
                callBack.callback(call.getRetData());

            }

            @Override
            public boolean retErr(int code) {
                callBack.failed();
                return super.retErr(code);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }

    /**
     * Uses the attempt id from entity.bean. Only onNext is overridden, so failures never reach the
     * callback and stay with BaseServer's default handling.
     */
    public void loadDetail(QsListEntity entity, MyCallBack<ExerciseDeatailBean> exerciseDeatailBeanMyCallBack) {
        view.Http(api.v3WrongDetail(SpUtil.getKeyUserToken(), entity.bean.getExam_attend_id())
                .map(s-> GsonUtil.fromJson(s,ExerciseDeatailBean.class)),new BaseServer<BaseBean<ExerciseDeatailBean>>(){
            @Override
            public void onNext(BaseBean<ExerciseDeatailBean> call) {
                exerciseDeatailBeanMyCallBack.callback(call.getRetData());
            }
        });
    }

    public void downloadFile(ExerciseDeatailBean.PaperInfoBean paperInfoBean, String attend_id, String exerise_id,MyCallBack<Integer> callBack){
        String urlss = paperInfoBean.getPaper_package();
        File exerceDir = new File(FileUtil.getExciseDir(), attend_id);
        // With no zip URL, or with the attempt directory already present, each asset is fetched
        // into that directory. Otherwise the zip is downloaded and unpacked.
        if (StringUtil.isEmpty(urlss) ||
                (exerceDir.exists() && exerceDir.isDirectory())
        ) {
            // With no assets, a toast is shown and the callback is never called.
            if (paperInfoBean.getPaper_assets() == null || paperInfoBean.getPaper_assets().size() == 0) {
                ToastUtil.showShort("没有提供文件!");
                return;
            }
            if (downloadHelper != null) {
                downloadHelper.dispose();
            }
            if (processDialog != null) {
                processDialog.dismiss();
            }
            downloadHelper = new DownLoadManager(new ProgressListener() {
                @Override
                public void onStartDownload() {
                    processDialog = new DownloadProcessDialog(view.mContext, view);
                    // Tapping the dialog disposes the download.
                    processDialog.setOnClick(v1 -> {
                        downloadHelper.dispose();
                    });
                    // A failure to show the dialog is logged and not rethrown.
                    try {
                        processDialog.show();
                    } catch (Exception e) {
                        PLog.e("ddd" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(int pos) {
                    if (processDialog != null) {
                        processDialog.setProgress(pos);
                    }
                }

                @Override
                public void onFinishDownload(File file) {
                    if (processDialog != null) {
                        processDialog.dismiss();
                        processDialog = null;
                    }
                   // 0 is the only value this method passes to the callback.
                   callBack.callback(0);

                }

                @Override
                public void onFail(Throwable t) {
                    if (processDialog != null) {
                        processDialog.dismiss();
                        processDialog = null;
                    }
                    ToastUtil.showShort("下载出错！");
                }
            });
            // Creates the attempt directory when it is absent, so the assets have somewhere to be
            // saved.
            if (!exerceDir.exists() && !exerceDir.isDirectory()) {
                exerceDir.mkdir();
            }

            // Every value in the paper_assets map is passed as a source; the keys are not used
            // here.
            downloadHelper.download(paperInfoBean.getPaper_assets().values(), exerceDir.getAbsolutePath());
        } else {
            if (downloadHelper != null) {
                downloadHelper.dispose();
            }
            if (processDialog != null) {
                processDialog.dismiss();
            }
            downloadHelper = new DownLoadManager(new ProgressListener() {

                @Override
                public void onStartDownload() {
                    processDialog = new DownloadProcessDialog(view.mContext, view);
                    processDialog.setOnClick(v1 -> {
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
                public void onProgress(int pos) {
                    if (processDialog != null) {
                        processDialog.setProgress(pos);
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
                public void onFail(Throwable t) {
                    if (processDialog != null) {
                        processDialog.dismiss();
                        processDialog = null;
                    }
                    ToastUtil.showShort("下载出错！");
                }
            });
            // The zip is saved as "<attend_id>.zip" in the zip directory. The function below then
            // runs on the saved file.
            downloadHelper.download(urlss, FileUtil.getZipDir().getAbsolutePath()
                    , attend_id + ".zip"
                    , file -> {

                        if (!exerceDir.exists()) {
                            exerceDir.mkdir();
                        }
                        // remove older unpacked packages of the same exam
                        File[] filesOlders = FileUtil.getExciseDir().listFiles(new FileFilter() {
                            // The trailing underscore narrows the match. For example, exerise_id
                            // "42" matches "42_a" but not "420_b".
                            String ff = exerise_id + "_";
                            @Override
                            public boolean accept(File pathname) {
                                if (pathname.getName().startsWith(ff)) {
                                    return true;
                                }
                                return false;
                            }

                        });
                        // listFiles returns null when the directory cannot be listed, so that case
                        // deletes nothing.
                        if (filesOlders != null && filesOlders.length > 0) {
                            for (File file2 : filesOlders) {
                                FileUtil.deleteFile(file2);
                            }
                        }
                        try {
                            ZipUtil.UnZipFolder(file.getAbsolutePath(), exerceDir.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Removes the partly unpacked directory and the zip. Because the asset
                            // branch is chosen whenever that directory exists, this makes the next
                            // call download the zip again.
                            FileUtil.deleteFile(new File(FileUtil.getExciseDir(), attend_id));
                            FileUtil.deleteFile(file);
                            throw new RuntimeException("Zip Failed");
                        }
                        return file;
                    }
            );
        }
    }


    /**
     * Disposes the active download and dismisses the dialog. It can be called when neither exists.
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

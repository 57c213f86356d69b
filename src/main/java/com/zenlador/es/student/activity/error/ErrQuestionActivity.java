/*
 * Shows a paged, pull-to-refresh list of wrong-question groups and, when one is tapped, fetches
 * its detail, downloads its resources and opens a correction or reading screen. loadData asks the
 * presenter for one page, rebuilds QsListEntity rows from the result and publishes the
 * pending-correction total through num and ErrNumLiveData. onClick checks the lock, posts the
 * chosen item to shared LiveData singletons and requests storage and audio permissions. It then
 * takes one of two paths by paper_type: types "2" and "3" fetch JSON, then download and extract a
 * zip before HomeworkWrongActivity opens; other types go through the presenter's detail and file
 * download before routing to the err-detail page. The zip path stores its state in fields that the
 * DownLoadManager listener reads when the download ends, so the listener always acts on whatever
 * the latest downloadResourceAndAnswer stored.
 */
package com.zenlador.es.student.activity.error;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.presenter.ErrQuestionPresenter;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.QsListAndNumBean;
import com.zenlador.es.student.bean.QsListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityErrQuestionBinding;
import com.zenlador.es.student.databinding.ItemQsErrListBinding;
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.livedata.ErrNumLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.livedata.QsListEntityLiveData;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.main.homework.model.navigator.HomeworkWrongNavi;
import com.zenlador.es.student.main.homework.view.activity.HomeworkWrongActivity;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The presenter built by getPresenter does the list, detail and file requests, and onDestroy calls
 * its destory method.
 */
public class ErrQuestionActivity extends BaseWangActivity<ErrQuestionPresenter> {
    ActivityErrQuestionBinding binding;
    /**
     * Adapter over datas. Rows are rebound only with notifyDataSetChanged after each load, never
     * item by item.
     */
    CommonBindAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared only when page 1 is loaded, so later
     * pages append to it.
     */
    List<QsListEntity> datas = new ArrayList<>();
    /**
     * Pending-correction total from the latest list response. It is a public observable because
     * the activity is set as the layout's view variable.
     */
    public ObservableInt num = new ObservableInt(0);
    /**
     * Last page number that returned rows. A load-more asks for page + 1, and page only advances
     * when that request comes back non-empty, so an empty tail page is asked for again next time.
     */
    protected int page = 1;
    /**
     * Built fresh in each onClick and captured by the presenter detail callback to choose the
     * download and check directories.
     */
    ExerciseListBean.ExerciseBean exerciseBean;
    //加载等待框
    public ProgressDialog mLoadingDialog;
    /**
     * Created lazily when a zip download starts and set to null when it finishes or fails, so the
     * next download builds a new one.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    /**
     * Created once in onInitView; its listener drives the progress dialog and the unzip step.
     */
    DownLoadManager mDownLoadManager;
    /**
     * Raw detail JSON from the last successful wrong-event request, handed unchanged to
     * HomeworkWrongActivity once the zip is extracted.
     */
    private String mHomeworkWrongJsonStr;
    /**
     * Selects the parent folder in downloadResourceAndAnswer; onSuccess sets it to homework_wrong
     * before each download.
     */
    private String mFrom = "homework_wrong";
    /**
     * Local path of the zip, computed before the download starts; unzipFiles extracts this file.
     */
    private String mPackageZipAbsPath;
    /**
     * Passed as-is into HomeworkWrongNavi; nothing in this class changes it.
     */
    private boolean mCanRedo = true;
    /**
     * Result of the last unzipFiles call. It stays false unless every entry was extracted without
     * an exception.
     */
    private boolean mUnzipOk;

    @Override
    protected ErrQuestionPresenter getPresenter() {
        return new ErrQuestionPresenter(this);
    }

    @Override
    protected void onResume() {
        // Reloads the first page each time the activity returns to the foreground, so the list
        // reflects changes made while another screen was on top.
        super.onResume();
        loadData(1);
    }

    @Override
    public View setCusContentView() {
        // The binding field must be set here, because onInitView dereferences binding.titleBar,
        // smartRefresh and recList.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.getRoot();
    }

    @Override
    public void onInitView() {
        // The right title button shows a fixed help text. Both dialog callbacks are empty, so the
        // dialog has no follow-up action.
        binding.titleBar.setOnRightClickListener(() -> {
            DialogUtil.showConfimDialog(mContext, "帮助", "1. 错题本收集 作业 中的 试卷专项类 错题。\n\n2. 错题本收集 2020 年 9 月 以后的错题。\n\n3. 错题本 每日凌晨 2:00 更新。\n\n4. 错题指的是 得分率 < 80% 的小题。","我知道了", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {

                }

                @Override
                public void noListener() {

                }
            });
        });
        // Gives the layout this activity as its view variable, so layout expressions can reach its
        // public fields and methods.
        binding.setView(this);
        //设置 Header 为 经典 样式
        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setAccentColor(getResources().getColor(R.color.color_858585));
        header.setPrimaryColor(getResources().getColor(R.color.colorWhite));
        binding.smartRefresh.setRefreshHeader(header);
        //设置 Footer 为 经典 样式
        ClassicsFooter footer = new ClassicsFooter(mContext);
        footer.setPrimaryColor(getResources().getColor(R.color.color_858585));
        footer.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        binding.smartRefresh.setRefreshFooter(footer);

        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets to page 1, and loadData then clears datas when the response
                // arrives.
                page = 1;
                loadData(page);
            }
        });
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more leaves page untouched; loadData updates it only if rows come back.
                loadData(page + 1);
            }
        });
        binding.recList.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row binds its QsListEntity and this activity, so the row layout can reach public
        // methods such as onClick(entity).
        adapter = new CommonBindAdapter<QsListEntity, ItemQsErrListBinding>(mContext, R.layout.item_qs_err_list, datas) {
            @Override
            public ItemQsErrListBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                ItemQsErrListBinding binding = holder.getBinding();
                binding.setItem(datas.get(position));
                binding.setView(ErrQuestionActivity.this);
            }
        };
        binding.recList.setAdapter(adapter);
        // Must run before any tap, since the zip path calls mDownLoadManager.download.
        initDownloadManager();

    }


    /**
     * Requests page p of Constants.PageSize rows. An empty result clears datas only for p == 1 and
     * leaves page unchanged. Example: page is 2, load-more asks for 3, and no rows come back; a
     * toast shows and page stays 2, so the next load-more asks for 3 again.
     */
    private void loadData(int p) {
        mPresenter.loadListAndNum(p, Constants.PageSize, new MyCallBack<QsListAndNumBean>() {
            @Override
            public void callback(QsListAndNumBean call) {
                // Restores the normal empty-state look; whether layoutEmpty is visible is decided
                // later in loadEnd.
                setEmpty(imageEmpty, tvEmpty, layoutEmptyButton);
                num.set(call.getWait_modify_total());
                // Posts the same total to the app-wide LiveData, so other observers get the value
                // from this response.
                ErrNumLiveData.getInstance().postValue(call.getWait_modify_total());
                if (call.getList() == null || call.getList().size() == 0) {
                    if (p == 1) {
                        datas.clear();
                    }
                    ToastUtil.showShort(R.string.loading_no_more);
                    notifyDatas();
                    return;
                }
                // page is committed only once rows have arrived.
                page = p;
                if (page == 1) {
                    datas.clear();
                }
                // Each bean is wrapped with observable wait and done counts, so a row can update
                // those numbers without the entity being rebuilt.
                for (QsListBean bean : call.getList()) {
                    QsListEntity entity = new QsListEntity();
                    entity.bean = bean;
                    entity.waitNum.set(bean.getWait_modify());
                    entity.doneNum.set(bean.getFinished());
                    datas.add(entity);
                }
                notifyDatas();

            }

            @Override
            public void failed() {
                // Tests the field page rather than p. While page is still 1, any failure,
                // including a load-more for page 2, shows the no-network state; after a later page
                // has loaded, a failure only refreshes the list and stops the spinners.
                if (page == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }

            }
        });
    }

    @Override
    public void onInitData() {
        loadData(1);
    }

    /**
     * Existing rows stay on screen; only the adapter refresh and spinner stop happen.
     */
    public void loadFailed() {
        notifyDatas();
    }

    public void notifyDatas() {
        adapter.notifyDataSetChanged();
        loadEnd();
    }

    /**
     * Stops both indicators, then shows layoutEmpty only when datas is empty.
     */
    public void loadEnd() {
        loadDismiss();
        if (datas.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);

        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    public void loadDismiss() {
        // Both finish calls run whichever gesture started the load.
        binding.smartRefresh.finishLoadMore();
        binding.smartRefresh.finishRefresh();
    }

    @Override
    public void refresh(View v) {
        loadData(1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_err_question;
    }

    /**
     * The lock test uses the row's index in datas within the WRONG_TEST module; a locked row shows
     * the card prompt and nothing else runs.
     */
    public void onClick(QsListEntity entity) {
        if (AppUtil.isLocked(datas.indexOf(entity), Constants.MODULE.WRONG_TEST)) {
            CardUtil.showNoCard(this);
            return;
        }
        SkManager.getInstance().initFocesIfneed();
        // A new ExerciseBean with cus_from 4 carries the attend id and title. It is posted to
        // ExerciseBeanLiveData and also kept in the field for the presenter path.
        exerciseBean = new ExerciseListBean.ExerciseBean();
        exerciseBean.setCus_from(4);
        exerciseBean.setExam_attend_id(entity.bean.getExam_attend_id());
        exerciseBean.setPaper_title(entity.bean.getExam_title());
        ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
        QsListEntityLiveData.getInstance().postValue(entity);
        RxPermissions rxPermissions = new RxPermissions(this);
        // The callback gets one combined result that is true only if both permissions are granted;
        // a denial only shows a toast.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
        ).subscribe(granted -> {
            if (granted) {

                String paper_type = entity.bean.getPaper_type();
                String exam_attend_id = entity.bean.getExam_attend_id();
                // Paper types "2" and "3" take the JSON and zip path; every other value, null
                // included, goes through the presenter.
                if ("2".equals(paper_type) || "3".equals(paper_type)) {
                    showLoadingDialog("加载中...");
                    String token = SpUtil.getKeyUserToken();
                    HashMap<String, String> para = new HashMap<>();
                    para.put("token", token);
                    para.put("exam_attend_id", exam_attend_id);
                    // The request carries the stored user token and the attend id as its
                    // parameters.
                    String url = NetworkAddress.addHostTo("/v3/homework/student/wrong-event/detail");
                    NetworkHelper.getInstance().getAsyncParams(url, para, new NetworkCallbackImp() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            closeLoadingDialog();
                            // The raw JSON is kept so enterSimuPrepare can pass it to the next
                            // screen after the zip is ready.
                            mHomeworkWrongJsonStr = jsonStr;
                            mFrom = "homework_wrong";
                            JsonObject jo = JsonUtil.fromJson2JO(mHomeworkWrongJsonStr);
                            if (jo != null) {
                                JsonElement atElement = jo.get("attend_wrong");
                                // The download starts only when attend_wrong is present; otherwise
                                // the loading dialog is closed and nothing further happens.
                                if (atElement != null && atElement.getAsJsonObject() != null) {
                                    final int exam_id = atElement.getAsJsonObject()
                                            .get("exam_id").getAsInt();
                                    // exam_id from attend_wrong, not exam_attend_id, is what names
                                    // the "_" folder the zip lands in.
                                    downloadResourceAndAnswer(jsonStr,String.valueOf(exam_id));


                                }

                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            closeLoadingDialog();
                            // Code 4001 sends the user to sign-in and finishes this screen. Other
                            // failures offer a retry dialog only when the device reports no
                            // network, and otherwise show the server message.
                            if (errCode == 4001) {
                                enterSignInAndFinish(errMsg);
                            } else {
                                if (!AppUtil.isNetworkAvailable(mContext)) {
                                    DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {
                                            // Retry runs the whole onClick again, including the
                                            // lock check and the permission request.
                                            onClick(entity);
                                        }

                                        @Override
                                        public void noListener() {

                                        }
                                    });
                                } else {
                                    ToastUtil.showShort(errMsg);
                                }
                            }
                        }
                    });
                } else {
                    // Only the success callback is overridden here.
                    mPresenter.loadDetail(entity, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
                            downloadAndJump(call, exerciseBean);
                        }
                    });
                }
            } else {
                ToastUtil.showShort("未授予权限，暂时无法体验此功能");
            }
        });

    }

    private void gotoRead(ExerciseDeatailBean call) {
        // The detail travels through LiveData, and the route itself carries no arguments.
        ExerciseDetailErrLiveData.getInstance().postValue(call);
        ARouter.getInstance().build("/homework/errdetail").navigation();
    }

    /**
     * Runs after the presenter reports the download done. It opens the reader only when every
     * non-empty key of paper_assets exists under the act directory; otherwise it shows a download
     * error. Null paper_assets counts as complete.
     */
    private void downloadAndJump(ExerciseDeatailBean call, ExerciseListBean.ExerciseBean exerciseBean) {
        // The Integer passed to the callback is not read; success is judged only by the files on
        // disk.
        mPresenter.downloadFile(call.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_attend_id(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call2) {
                boolean exist = true;
                // Example: with paper_assets keys {"a.png", ""}, only dirAct/a.png is checked,
                // because empty keys are skipped.
                File dirAct = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(exerciseBean, call));
                if (call.getPaper_info().getPaper_assets() != null) {
                    for (String key : call.getPaper_info().getPaper_assets().keySet()) {
                        if (!StringUtil.isEmpty(key)) {
                            File f = new File(dirAct, key);
                            if (!f.exists()) {
                                exist = false;
                                break;
                            }
                        }
                    }
                }
                if (exist) {
                    gotoRead(call);
                } else {
                    ToastUtil.showShort("下载出错！");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The null check covers a presenter that was never created.
            mPresenter.destory();
        }
    }

    /**
     * Reads paper_info.paper_package as the zip address, picks a "_"+id folder by mFrom, records
     * the local zip path and starts the download. Completion is handled by the listener set up in
     * initDownloadManager. A missing paper_info or paper_package shows the parse-error toast and
     * downloads nothing.
     */
    private void downloadResourceAndAnswer(String jsonStr, String exam_attend_id) {
        JsonObject jo = JsonUtil.fromJson2JO(jsonStr);
        if (jo != null) {
            JsonElement paperElement = jo.get("paper_info");
            if (paperElement != null) {
                JsonObject packageObj = paperElement.getAsJsonObject();
                JsonElement packageE = packageObj.get("paper_package");
                String packageZipAddress = null;
                if (packageE != null) {
                    packageZipAddress = packageE.getAsString();
                } else {
                    ToastUtil.showShort("数据解析错误");
                    return;
                }

                File destPathDir = null;
                // Example: mFrom homework_wrong with id 57 gives the wrong-question dir plus _57.
                // simulation and special share the exercise dir, and any unknown value falls back
                // to the wrong-question dir.
                switch (mFrom) {
                    case "simulation":
                    case "special":
                        destPathDir = new File(FileUtil.getExciseDir(),"_"+exam_attend_id);
                        break;
                    case "homework":
                        destPathDir = new File(FileUtil.getHomeWorkDir(),"_"+exam_attend_id);
                        break;
                    case "homework_wrong":
                        destPathDir = new File(FileUtil.getHomeWorkWrongDir(),"_"+exam_attend_id);
                        break;
                    default:
                        destPathDir = new File(FileUtil.getHomeWorkWrongDir(),"_"+exam_attend_id);
                        break;
                }
                if (!destPathDir.exists()) {
                    destPathDir.mkdirs();
                }
                // The short name keeps its leading slash, so "x/y/pkg.zip" gives "/pkg.zip". An
                // address with no '/' makes substring(-1) throw.
                String shorterName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
                // Computed before the download so onFinishDownload knows which file to extract.
                mPackageZipAbsPath = getPackageZipAbsPath(packageZipAddress, destPathDir);

                // The identity mapper passes the file through unchanged; the result is handled in
                // the ProgressListener.
                mDownLoadManager.download(packageZipAddress, destPathDir.getAbsolutePath(), shorterName, new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        return file;
                    }
                });
                return;
            }
        }
        ToastUtil.showShort("数据解析错误");
    }

    /**
     * File resolves the child "/pkg.zip" against destPathDir, so the result is
     * destPathDir/pkg.zip. An empty or null address returns "".
     */
    private String getPackageZipAbsPath(String packageZipAddress, File destPathDir) {
        String packageZipAbsPath = "";
        if (!TextUtils.isEmpty(packageZipAddress)) {
            String shorterName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));

            File packageZipAbsFile = new File(destPathDir, shorterName);
            packageZipAbsPath = packageZipAbsFile.getAbsolutePath();
        }
        return packageZipAbsPath;
    }

    /**
     * One manager serves every download, and its listener owns the progress dialog's lifecycle.
     */
    private void initDownloadManager() {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // The dialog is built on the first start after a finish or failure. Its click
                // handler disposes the manager's download.
                if (mSimuDownloadProcessDialog == null) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(ErrQuestionActivity.this);
                    mSimuDownloadProcessDialog
                            .setOnClick(v -> {
                                mDownLoadManager.dispose();
                            });
                }

                if (!mSimuDownloadProcessDialog.isShowing()) {
                    // Any exception from show() is printed, and the download goes on without a
                    // visible dialog.
                    try {
                        mSimuDownloadProcessDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mSimuDownloadProcessDialog != null) {
                    mSimuDownloadProcessDialog.setProgress(progress);
                }
            }

            // Uses the mPackageZipAbsPath, mHomeworkWrongJsonStr and mFrom stored by the latest
            // downloadResourceAndAnswer call. The order is: extract, dismiss the dialog, then open
            // HomeworkWrongActivity if the extraction succeeded.
            @Override
            public void onFinishDownload(File file) {

                //下载完成。开始解压。
                unzipFiles(mPackageZipAbsPath);
                // The dialog is released even when extraction fails, so the next download starts
                // with a new one.
                if (mSimuDownloadProcessDialog != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                // Stops on a failed extraction; nothing here deletes the zip or any files already
                // extracted.
                if (!mUnzipOk) {
                    ToastUtil.showShort("下载出错！");
                    return;
                }
                enterSimuPrepare(mHomeworkWrongJsonStr, mFrom);

            }

            @Override
            public void onFail(Throwable t) {
                // Logs the cause, drops the dialog and shows the download-error toast; no retry is
                // made.
                Logger.e("onFail: " + t.getMessage());
                if (mSimuDownloadProcessDialog != null && mContext != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    /**
     * Extracts into the directory that holds the zip, which is the "_"+id folder chosen in
     * downloadResourceAndAnswer. Exceptions are printed and leave mUnzipOk false, so the caller
     * does not go on to the next screen.
     */
    private void unzipFiles(String packageZipAbsPath) {
        // The zip's parent folder becomes the destination, so files extract next to the zip.
        File packageZipAbsFile = new File(packageZipAbsPath);
        String destPathDir = packageZipAbsFile.getParent();
        //开始解压
        mUnzipOk = false;
        try {
            unZipFiles(packageZipAbsFile, destPathDir);
            mUnzipOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Extracts each entry of zipFile under descDir, creating folders as needed. Each entry stream
     * and the ZipFile are closed even on error. An IOException ends extraction at the failing
     * entry and leaves earlier files written.
     */
    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);

        try {
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                InputStream in = zip.getInputStream(entry);

                // Backslashes become '/', so "img\a.png" and "img/a.png" map to the same output
                // file.
                String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
                File outFile = new File(outPath);
                // An entry is skipped, with its stream closed and nothing written, unless its path
                // resolves under pathFile. The parent directory below and the written bytes share it.
                if (!isInsideDir(pathFile, outFile)) {
                    in.close();
                    continue;
                }
                // Creates the entry's parent folder. Example: with descDir /d/_57 and entry
                // "img/", outPath is /d/_57/img/, whose part before the last '/' is /d/_57/img
                // itself. That directory is made here, and the isDirectory check below then skips
                // the entry.
                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }
                //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
                if (new File(outPath).isDirectory()) {
                    in.close();
                    continue;
                }
                //写出文件
                OutputStream out = null;
                try {
                    out = new FileOutputStream(outFile);
                    // Copies the entry in 8196-byte chunks until read reports no more bytes.
                    byte[] buf1 = new byte[8196];
                    int len;
                    while ((len = in.read(buf1)) > 0) {
                        out.write(buf1, 0, len);
                    }
                } finally {
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
            }
        } finally {
            zip.close();
        }

    }

    /**
     * Compares canonical paths, which resolve "..". Appending the separator keeps a sibling that
     * shares a prefix from passing. With base /d/_57, /d/_57/x passes, /d/_570/x fails, and
     * "../x", which resolves to /d/x, fails. The destination itself counts as inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    private void enterSimuPrepare(String simulationJsonStr, String from) {
        Logger.e("from: " + from);

        // A random id ties the log entry to the navigator handed to the next screen.
        String subNumber = UUID.randomUUID().toString();
        AppUtil.insertLog("type_page change_页面跳转", "HomeworkWrongActivity.class", subNumber,
                "跳转到错题本订正前页面", simulationJsonStr);
        // The JSON, source tag, redo flag and log id travel as the single "navigator" extra.
        HomeworkWrongNavi simuNavi = new HomeworkWrongNavi(simulationJsonStr, from, mCanRedo, subNumber);
        Intent intent = new Intent(mContext, HomeworkWrongActivity.class);
        intent.putExtra("navigator", simuNavi);
        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }

    //关闭加载框
    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    //显示加载框
    public void showLoadingDialog(String content) {
        // Returns early while the activity is finishing.
        if (mContext != null && mContext.isFinishing()) {
            return;
        }
        // Any dialog already up is dismissed first, so at most one loading dialog is held in the
        // field.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_loading, null);
        TextView tipTextView = inflate.findViewById(R.id.tv_dialog_loading_title);
        if (!TextUtils.isEmpty(content)) {
            tipTextView.setText(content);
        } else {
            tipTextView.setVisibility(View.GONE);
        }
        // setContentView runs after show(), once the dialog has installed its own layout, so the
        // custom view replaces that layout instead of being replaced by it.
        mLoadingDialog = new ProgressDialog(mContext, R.style.loadingDialogStyle);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        mLoadingDialog.setContentView(inflate);
    }


    /**
     * Routes to the login page with loginStatus 1 and the server message, then finishes this
     * screen unless it is already finishing.
     */
    public void enterSignInAndFinish(String msg) {
        ARouter.getInstance().build("/login/in")
                .withInt("loginStatus", 1)
                .withString("msg", msg)
                .navigation();
        if (mContext != null && !mContext.isFinishing()) {
            mContext.finish();
        }
    }

}

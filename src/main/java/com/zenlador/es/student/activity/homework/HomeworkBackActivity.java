package com.zenlador.es.student.activity.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.model.bean.HomeworkBackListBean;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HomeworkBackActivity extends BaseActivity {
    private ImageView mIvBack;
    private RecyclerView recyclerView;
    /**
     * The click handler reads rows from this list by adapter position, so it must hold the same
     * rows the adapter shows. initData replaces the whole reference rather than adding to it.
     */
    public List<HomeWorksBean.HomeworkBean> mData = new LinkedList<>();
    public CommonAdapter<HomeWorksBean.HomeworkBean> adapter;

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        String token = SpUtil.getKeyUserToken();
        params.put("token", token);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/homework/student/list/back"), params,
                new NetworkCallbackImp() {
            @Override
            public void onSuccess(String json) {
                HomeworkBackListBean bean = JsonUtil.fromJson(json, HomeworkBackListBean.class);
                // The adapter was built around the original empty list in initView, so setData on
                // the next line is what makes the new rows visible.
                mData = HomeworkBackListBean.transToHomewroksBeanByBack(bean).getList();
                adapter.setData(mData);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Papers marked free always open. A non-free paper goes to the card dialog only
                // when AppUtil judges that its paper type has expired for the current student info
                // and v3 info. Example: free_paper false and expired true gives showAddCardDialog;
                // free_paper true skips the expiry check entirely.
                if (!mData.get(position).isFree_paper() && AppUtil.isHomeWorkListExpire(EsStudentApp.getInstance().getStudentInfo(), EsStudentApp.getInstance().getInfoV3Bean(), mData.get(position).getPaper_type())) {
                    showAddCardDialog(HomeworkBackActivity.this);
                } else {
                    onItemClickEvent(mData.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_action_bar_back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty mData list, and initData fills it later.
        adapter = setAdapter(this, getItemLayoutId(), mData);
        recyclerView.setAdapter(adapter);
        // Builds downloadHelper and its progress dialog in advance with a no-op callback. Each
        // downloadFile call disposes this instance and replaces it with one that carries a real
        // callback.
        initializeDownloadComponents(new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {

            }
        });
    }

    public CommonAdapter setAdapter(Context mContext, int itemLayoutId, List<HomeWorksBean.HomeworkBean> mData) {
        // Binds one homework row into the item layout. publish_time and exam_time must be integer
        // strings, because Long.parseLong throws NumberFormatException on anything else and
        // binding that row fails.
        CommonAdapter adapter = new CommonAdapter<HomeWorksBean.HomeworkBean>(mContext, itemLayoutId, mData) {


            @Override
            public void convert(ViewHolder holder, HomeWorksBean.HomeworkBean tBean, int postion) {
                holder.setText(R.id.tv_nohomwork_info, tBean.getExam_title());
                holder.setText(R.id.textView139, "得分率不得低于" + tBean.getRatio_setting() + "%");
                holder.setText(R.id.tv_type, ViewLogicUtil.getPaperStr(tBean.getPaper_type()));
                // publish_time is in seconds and multiplied by 1000 to get milliseconds. For
                // example, "1700000000" becomes 1700000000000 before formatting, and "%s布置"
                // appends the assigned suffix.
                holder.setText(R.id.tv_publish, String.format("%s布置", Time.getHomeWorkRes(Long.parseLong(tBean.getPublish_time()) * 1000L)));
                // exam_process is a fraction in the range 0..1. For example, "0.756" becomes 75.6,
                // and the int cast truncates it to 75, so the row shows "75%" and the progress bar
                // is set to 75.
                double format = StringUtil.parseDouble(tBean.getExam_process()) * 100;
                int pro = (int) format;
                holder.setText(R.id.tv_process, String.format("%d%%", pro));
                holder.setProgress(R.id.pb_process, pro);
                // exam_time goes to the formatter unscaled, unlike publish_time.
                holder.setText(R.id.tv_total_time, Time.getExamTimeStr(Long.parseLong(tBean.getExam_time())));
            }
        };
        return adapter;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_back;
    }

    private int getItemLayoutId() {
        return R.layout.layout_tab_homework_back;
    }

    @Override
    protected boolean refresh() {
        return true;
    }

    @Override
    protected void initActivity() {
        initDownloadManager(this);
    }

    //异步下载资源操作句柄
    DownLoadManager downloadHelper;
    /**
     * Progress dialog that belongs to downloadHelper. A new one is created on each download start
     * and cleared to null on finish or failure.
     */
    SimuDownloadProcessDialog processDialog;
    /**
     * Static, so other screens can call it with any Context. card is 0 whenever the study card is
     * null, so the first branch depends only on the study card being missing. Example: no study
     * card opens the "/nocard/addRecordFileScore" route; a study card whose card_auth is "0" still
     * shows the expired-card dialog.
     */
    public static void showAddCardDialog(Context mContext) {
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        int card = studentInfo.getStudy_card() == null ? 0 : StringUtil.parseInt(studentInfo.getStudy_card().getCard_auth(), 0);
        if (studentInfo.getStudy_card() == null && card == 0) {
            ARouter.getInstance().build("/nocard/addRecordFileScore").navigation();
        } else {
            DialogUtil.showCardExpiredDialog(mContext, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    // Confirming the dialog opens SpecialistActivity only when ZhktManager reports
                    // that this is not the Zhkt case. Cancelling does nothing.
                    if (!ZhktManager.getInstance().isZhkt()) {
                        Intent intent = new Intent(mContext, SpecialistActivity.class);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void noListener() {

                }
            });
        }

    }

    /**
     * Item whose download is in progress. mDownLoadManager's finish callback reads its paper type
     * to pick the next screen, and a later tap overwrites it.
     */
    HomeWorksBean.HomeworkBean tempHomeworkBean;
    /**
     * Detail bean kept for the non-simulation branch, so gotoRead can use it after the package
     * finishes downloading.
     */
    ExerciseDeatailBean tempExDetailBean;
    /**
     * Raw detail JSON for types "2"/"3". enterSimuPrepare receives it after unzipping.
     */
    String mHomeworkDetailJsonStr;
    /**
     * A fresh random trace id is created per tap and passed to the page-change log and to
     * SimuPrepareNavi.
     */
    String mTraceId;

    public void onItemClickEvent(HomeWorksBean.HomeworkBean exerciseBean) {
        // Taps within AppUtil's double-click window are dropped, so each request chain starts only
        // once per tap.
        if (AppUtil.isFastDoubleClick())
            return;

        tempHomeworkBean = exerciseBean;
        HashMap<String, String> params = new HashMap<>();

        mTraceId = UUID.randomUUID().toString();
        SkManager.getInstance().initFocesIfneed();
        String questionType = exerciseBean.getPaper_type();
        params.put("token", SpUtil.getKeyUserToken());
        params.put("exam_id", exerciseBean.getExam_id());

        // Paper types "2" and "3" use the event-detail endpoint and end in the simulation-prepare
        // screen. The response goes straight to the package download without being parsed into a
        // bean.
        if ("2".equals(questionType) || "3".equals(questionType)) {
            showLoadingDialog("加载中...");
            NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/homework/student/event/detail"), params, new NetworkCallbackImp() {
                @Override
                public void onSuccess(String json) {
                    closeLoadingDialog();
                    mHomeworkDetailJsonStr = json;
                    downloadResourceAndAnswer(null, json, exerciseBean.getExam_id());
                }

                @Override
                public void onFail(int code, String msg) {
                    closeLoadingDialog();
                    // Code 4001 is passed to enterSignInAndFinish with the server message. Every
                    // other failure code only shows the message as a toast.
                    if (code == 4001)
                        enterSignInAndFinish(msg);
                    else
                        ToastUtil.showShort(msg);
                }
            });
        } else if ("8".equals(questionType)) {
            // The bean is posted to ExerciseBeanLiveData before the request, so the destination
            // screen can read it. The detail bean is posted once the response arrives.
            ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
            NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/homework/student/detail"), params, new NetworkCallbackImp() {
                @Override
                public void onSuccess(String json) {
                    ExerciseDeatailBean call = JsonUtil.fromJson(json, ExerciseDeatailBean.class);
                    ExerciseDetailLiveData.getInstance().postValue(call);
                    //需要先下载文件，下载成功过后才操作
                    File file = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStr(exerciseBean));

                    // Maps each file name (the last path segment) to its source for the first
                    // paper_detail entry only. get(0) throws if that list is empty. If two sources
                    // share a file name, the later put wins and the map holds fewer than three
                    // entries.
                    Map<String, String> map2 = new HashMap<>();
                    map2.put(new File(call.getPaper_info().getPaper_detail().get(0).getImg_source_content()).getName(), call.getPaper_info().getPaper_detail().get(0).getImg_source_content());
                    map2.put(new File(call.getPaper_info().getPaper_detail().get(0).getOriginal_source_content()).getName(), call.getPaper_info().getPaper_detail().get(0).getOriginal_source_content());
                    map2.put(new File(call.getPaper_info().getPaper_detail().get(0).getV_source_content()).getName(), call.getPaper_info().getPaper_detail().get(0).getV_source_content());

                    // When every asset in the map is already in the folder, navigation happens at
                    // once and no download is made.
                    boolean isComplete = FileUtil.areAllAssetsDownloaded(file, map2);
                    // Used only for the debug log line.
                    File videoFile = new File(file, new File(call.getPaper_info().getPaper_detail().get(0).getV_source_content()).getName());
                    if (isComplete) {
                        Log.d("TAG", "callback: " + videoFile.getPath());
                        gotoRead(call, exerciseBean);
                    } else {
                        // The callback runs only from the finish callback. On a failed download a
                        // toast is shown and gotoRead is never reached.
                        downloadFile(map2, CardUtil.getHomeWorkDirStr(exerciseBean), exerciseBean.getExam_id(), new MyCallBack<Integer>() {
                            @Override
                            public void callback(Integer result) {
                                gotoRead(call, exerciseBean);
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        } else {
            // Every remaining type is tagged with cus_from 3 before posting, then fetches the
            // plain detail endpoint.
            exerciseBean.setCus_from(3);
            ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
            NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/homework/student/detail"), params, new NetworkCallbackImp() {
                @Override
                public void onSuccess(String json) {
                    // Stored so mDownLoadManager's finish callback can pass it to gotoRead once
                    // the package has been unzipped.
                    tempExDetailBean = JsonUtil.fromJson(json, ExerciseDeatailBean.class);
                    ExerciseDetailLiveData.getInstance().postValue(tempExDetailBean);
                    downloadResourceAndAnswer(null, json, exerciseBean.getExam_id());
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == 4001)
                        enterSignInAndFinish(msg);
                    else
                        ToastUtil.showShort(msg);
                }
            });

        }
    }

    //异步下载资源操作句柄
    DownLoadManager mDownLoadManager;
    //仿真考试预览下载资源的进度Dialog
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    /**
     * Absolute path the package zip is saved to. It is computed here so onFinishDownload can unzip
     * the same file.
     */
    String mPackageZipAbsPath;


    /**
     * Reads paper_info.paper_package from the JSON. If the JSON, paper_info or paper_package is
     * missing, it shows a parse-error toast instead of downloading. Otherwise the package goes
     * into FileUtil.getHomeWorkDir()/"_"+id, created if needed, and download completion is handled
     * in initDownloadManager's listener.
     */
    private void downloadResourceAndAnswer(Context context, String json, String id) {

        JsonObject jsonObject = JsonUtil.fromJson2JO(json);
        if (jsonObject != null) {
            JsonElement paper_info = jsonObject.get("paper_info");
            if (paper_info != null) {
                JsonElement jsonElement = paper_info.getAsJsonObject().get("paper_package");
                if (jsonElement != null) {
                    String paper_package = jsonElement.getAsString();
                    File homewrkDir = new File(FileUtil.getHomeWorkDir(), "_" + id);
                    if (!homewrkDir.exists()) {
                        homewrkDir.mkdirs();
                    }
                    // Keeps the leading slash. For example, ".../files/pkg.zip" gives "/pkg.zip".
                    // The address must contain "/", because lastIndexOf returns -1 otherwise and
                    // substring(-1) throws.
                    String packageName = paper_package.substring(paper_package.lastIndexOf("/"));
                    mPackageZipAbsPath = getPackageZipAbsPath(paper_package, homewrkDir);
                    // The identity Function passes the downloaded file through unchanged.
                    mDownLoadManager.download(paper_package, homewrkDir.getAbsolutePath(), packageName, new Function<File, File>() {
                        @Override
                        public File apply(File file) throws Exception {
                            return file;
                        }
                    });
                    return;
                }
            }
        }
        ToastUtil.showShort("数据解析错误");
    }

    /**
     * An empty address yields "". Otherwise the last path segment is placed under destPathDir. For
     * example, ".../pkg.zip" with directory ".../_12" gives ".../_12/pkg.zip", because
     * java.io.File resolves the leading slash of the child against the parent.
     */
    private static String getPackageZipAbsPath(String packageZipAddress, File destPathDir) {
        if (!TextUtils.isEmpty(packageZipAddress)) {
            String packageName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
            File packageZipFileAbsPath = new File(destPathDir, packageName);
            return packageZipFileAbsPath.getAbsolutePath();
        }
        return "";
    }

    /**
     * Extracts every entry of zipFile under descDir and creates descDir first if it is missing.
     * Entries whose resolved path falls outside descDir are skipped. Directory entries only
     * produce folders. The entry stream, the output stream and the ZipFile are each closed in
     * finally blocks, even when a write throws.
     */
    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> zipEntriesEnum = zip.entries();
            while (zipEntriesEnum.hasMoreElements()) {
                ZipEntry entry = zipEntriesEnum.nextElement();
                String zipEntryName = entry.getName();
                //指定解压后的文件夹+当前zip文件的名称
                String outPath = (descDir + File.separator + zipEntryName).replaceAll("\\\\", "/");
                if (!isInsideDir(pathFile, new File(outPath))) {
                    continue;
                }
                InputStream zipEntryInputStream = zip.getInputStream(entry);
                OutputStream outputStream = null;
                try {
                    //判断路径是否存在,不存在则创建文件路径
                    File outFile = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                    if (!outFile.exists()) {
                        outFile.mkdirs();
                    }

                    //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
                    if (new File(outPath).isDirectory()) {
                        // The continue still runs the finally block, which closes this entry's
                        // input stream.
                        continue;
                    }
                    outputStream = new FileOutputStream(outPath);
                    byte[] buf1 = new byte[8196];
                    int len;
                    // read returns -1 at the end of the entry, which ends the loop. Each pass
                    // writes only the len bytes actually read into the 8196-byte buffer.
                    while ((len = zipEntryInputStream.read(buf1)) > 0) {
                        outputStream.write(buf1, 0, len);
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    zipEntryInputStream.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator stops sibling prefixes from matching. For example, base "/data/a" accepts
     * "/data/a/x" but rejects "/data/ab/x" and "/data/a/../b".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Listener for package downloads. The dialog is created once and reused while it is non-null,
     * and its button disposes the manager.
     */
    private void initDownloadManager(Context context) {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                if (mSimuDownloadProcessDialog == null && context != null) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(context);
                    mSimuDownloadProcessDialog.setOnClick(view -> {
                        mDownLoadManager.dispose();
                    });
                }
                if (mSimuDownloadProcessDialog != null && !mSimuDownloadProcessDialog.isShowing()) {

                    // Exceptions from show() are printed and ignored, so the download continues
                    // without a visible dialog.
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

            // Unzips the package at mPackageZipAbsPath, not destFile, into its own folder. If
            // unzipping fails, the dialog is removed, an error toast is shown and nothing is
            // opened.
            @Override
            public void onFinishDownload(File destFile) {
                try {
                    File packageZip = new File(mPackageZipAbsPath);
                    unZipFiles(packageZip, packageZip.getParent());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mSimuDownloadProcessDialog != null) {
                        mSimuDownloadProcessDialog.dismiss();
                        mSimuDownloadProcessDialog = null;
                    }
                    ToastUtil.showShort("解压出错！");
                    return;
                }
                if (mSimuDownloadProcessDialog != null) {
                    // The dialog is dismissed only while the activity is alive. If the activity is
                    // gone, the reference is kept.
                    if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
                        mSimuDownloadProcessDialog.dismiss();
                        mSimuDownloadProcessDialog = null;
                    }
                }
                // The paper type of the item being downloaded picks the next screen. Types "2"/"3"
                // go to simulation prepare with the saved JSON and trace id; the rest go to
                // gotoRead with the saved detail bean.
                if (tempHomeworkBean.getPaper_type().equals("2") || tempHomeworkBean.getPaper_type().equals("3")) {
                    enterSimuPrepare(context, mHomeworkDetailJsonStr, "homework", mTraceId, 1, 1);
                } else {
                    gotoRead(tempExDetailBean, tempHomeworkBean);

                }
            }

            @Override
            public void onFail(Throwable t) {
                // Failure only logs, removes the dialog and shows a toast, and no screen is
                // opened.
                Logger.e("onFail: " + t.getMessage());
                if (mSimuDownloadProcessDialog != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    /**
     * Disposes any earlier downloadHelper and dismisses its dialog before replacing them, so only
     * one file pipeline is active at a time.
     */
    private void initializeDownloadComponents(MyCallBack<Integer> callBack) {
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }
        if (processDialog != null) {
            processDialog.dismiss();
        }
        downloadHelper = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // Unlike the package pipeline, a fresh dialog is created on every start.
                processDialog = new SimuDownloadProcessDialog(mActivity);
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
                if (processDialog != null)
                    processDialog.setProgress(progress);
            }

            @Override
            public void onFinishDownload(File destFile) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                // Reports completion with 0. Failures do not call callBack.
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
    }

    /**
     * Downloads every URL in the map's values into FileUtil.getExciseDir()/id. The keys are used
     * only by the caller's completeness check. A null or empty map only shows a toast.
     */
    public void downloadFile(Map<String, String> map, String id, String exam_id, MyCallBack<Integer> callBack) {
        if (map != null && map.size() != 0) {
            if (downloadHelper != null) {
                downloadHelper.dispose();
            }
            if (processDialog != null) {
                processDialog.dismiss();
            }
            downloadHelper = new DownLoadManager(new ProgressListener() {
                @Override
                public void onStartDownload() {
                    processDialog = new SimuDownloadProcessDialog(mActivity);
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
                    if (processDialog != null)
                        processDialog.setProgress(progress);
                }

                @Override
                public void onFinishDownload(File destFile) {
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
            File file = new File(FileUtil.getExciseDir(), id);
            if (!file.exists() && !file.isDirectory()) {
                // mkdir creates a single level, so the excise directory itself must already exist.
                file.mkdir();
            }

            downloadHelper.download(map.values(), file.getAbsolutePath());
        } else {
            ToastUtil.showShort("没有提供文件!");
        }

    }

    /**
     * Disposes downloadHelper and removes its dialog.
     */
    public void destory() {
        if (downloadHelper != null) downloadHelper.dispose();
        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
    }


    /**
     * Parses the detail JSON, which must contain an "exam_attend" object or getAsJsonObject
     * throws. It then logs the page change under traceId and passes the JSON, source and repeat
     * flag to SimuPrepareActivity in a SimuPrepareNavi extra. The activity is started only when
     * context is non-null.
     */
    private void enterSimuPrepare(Context context, String json, String from, String traceId, int repeat, int allowGoOn) {
        JsonObject obj = JsonUtil.fromJson2JO(json);
        JsonObject exam_attend = obj.get("exam_attend").getAsJsonObject();

        exam_attend.get("exam_attend_id");
        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", traceId, "跳转到准备答题页面", json);
        SimuPrepareNavi navi = new SimuPrepareNavi(json, from, true, traceId, repeat, 1);
        Intent intent = new Intent(context, SimuPrepareActivity.class);
        intent.putExtra("navigator", navi);
        if (context != null)
            context.startActivity(intent);
    }

    /**
     * Posts the detail bean again, then routes by the numeric paper type. The cast requires a
     * HomeworkBean, which both callers pass. Every route except dubbing (8) receives the exam
     * title, and types not listed here open nothing.
     */
    private void gotoRead(ExerciseDeatailBean call, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDetailLiveData.getInstance().postValue(call);
        HomeWorksBean.HomeworkBean bean = (HomeWorksBean.HomeworkBean) exerciseBean;
        switch (StringUtil.parseInt(bean.getPaper_type())) {
            case 401: {
                ARouter.getInstance().build("/homework/reciteready").withString("title", bean.getExam_title()).navigation();
                break;
            }
            case 411:
                ARouter.getInstance().build("/homework/readarticleReady").withString("title", bean.getExam_title()).navigation();
                break;
            case 413:
                ARouter.getInstance().build("/homework/recitearticlereready").withString("title", bean.getExam_title()).navigation();
                break;
            case 402: {
                ARouter.getInstance().build("/homework/phoneticready").withString("title", bean.getExam_title()).navigation();
                break;
            }
            case 403: {
                ARouter.getInstance().build("/homework/spellready").withString("title", bean.getExam_title()).navigation();
                break;
            }

            case 4:
                ARouter.getInstance().build("/homework/wordready").withString("title", bean.getExam_title()).navigation();
                break;
            case 7:
                ARouter.getInstance().build("/homework/phonready").withString("title", bean.getExam_title()).navigation();
                break;
            case 5:
                ARouter.getInstance().build("/homework/articleready").withString("title", bean.getExam_title()).navigation();
                break;
            case 8: {
                ARouter.getInstance().build("/homework/dubingBegin").navigation();
                break;
            }

            default:
                break;
        }
    }

}

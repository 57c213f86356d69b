/*
 * Lists simulation papers page by page from the exercise endpoint and opens a chosen paper.
 * Opening either sends the user to the answer-upload screen, when local saved answers and a server
 * attend id both exist, or downloads and unzips the paper package and then opens the preparation
 * screen. initFragment must run before initListener, which parses mBookGrade and builds the
 * adapter over mPaperList; initData then starts the first load. loadData uses preLoadListData to
 * set the page, and loadListDataSuccess or loadListDataFail then update the list. The paper-detail
 * callback stores mPaperDetailJsonStr and mPackageZipAbsPath, and the download callbacks in
 * initDownloadManager read them later.
 */
package com.zenlador.es.student.main.homepage.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.fragment.BaseFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.model.bean.LoadPaperListBean;
import com.zenlador.es.student.main.homepage.model.bean.SimulationPaperEvent;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.model.params.SimuParams;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;
import com.zenlador.es.student.main.homepage.view.adapter.SimuAdapter;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 模拟试卷页面
 */
public class SimuCompreFragment extends BaseFragment {
    private SmartRefreshLayout mSrlPage;
    private RecyclerView mRvContent;
    private LinearLayout mLlEmptyLayout;
    /**
     * Last list response received; preLoadListData reads its total to decide whether load-more has
     * another page.
     */
    private LoadPaperListBean mPaperListBean;
    private List<LoadPaperListBean.ListBean> mPaperList;
    private SimuParams mSimuParams;
    private String mBookGrade;
    /**
     * Not changed anywhere in this class; passed as-is to both navigator objects.
     */
    private boolean mCanRedo = true;
    private SimuAdapter mSimuAdapter;
    /**
     * Detail response from loadAndDownloadData, kept so onFinishDownload can forward it to the
     * preparation screen after the asynchronous download.
     */
    private String mPaperDetailJsonStr;
    /**
     * Local path of the downloaded zip, computed before the download starts and read by
     * onFinishDownload for unzipping.
     */
    private String mPackageZipAbsPath;
    /**
     * Set by unzipFiles and checked by onFinishDownload right after that call.
     */
    private boolean mUnzipFailed;
    DownLoadManager mDownLoadManager;
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimulationPaperEvent event) {
        if (event == null) {
            return;
        }
        String bookId = event.getBook_id();
        String bookGrade = event.getBook_grade();
        // Only events with index 3 are handled; all other indexes are ignored.
        if (event.getIndex() == 3) {
            // An event carrying the current book id does nothing, so repeated events do not cause
            // extra reloads.
            if (!mSimuParams.getBook_id().equals(bookId)) {
                this.mBookGrade = bookGrade;
                if (mSimuAdapter != null) {
                    mSimuAdapter.updateBookGrade(bookGrade);
                    mSimuAdapter.notifyDataSetChanged();
                }
                mSimuParams.setBook_id(bookId);
                // autoRefresh fires the refresh listener set in initListener, which calls
                // loadData(1) and resets the page to 1 for the new book.
                mSrlPage.autoRefresh();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        loadData(0);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh uses load type 1, which reloads from page 1 and replaces the list.
        mSrlPage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        // Load-more uses load type 2, which asks for the next page and appends it.
        mSrlPage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }
        });
        if (mSimuAdapter == null) {
            // mBookGrade must hold an integer string, because Integer.parseInt throws otherwise.
            // The list itself is only cleared and refilled elsewhere, never reassigned, and the
            // adapter is notified after each change.
            mSimuAdapter = new SimuAdapter(mActivity, mPaperList, Integer.parseInt(mBookGrade), 1);
            mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvContent.setAdapter(mSimuAdapter);
            mSimuAdapter.setOnItemClickListener(new SimuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    final StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                    // With an expired card, items 0 and 1 always open. From index 2 on, the lock
                    // check decides, and a locked item shows the add-card dialog instead of
                    // opening.
                    if (AppUtil.isExpire(studentInfo) && position >= 2) {
                        if (AppUtil.isLocked(position, Constants.MODULE.SIMULATION_TRANS)) {
                            CardUtil.showAddCardDialog(mActivity);
                            AppUtil.insertLog("type_card error_学习卡过期", "SimuAllFragment.class", mTraceId, "学习卡过期", JsonUtil.toJson(studentInfo));
                            return;
                        }
                    }
                    LoadPaperListBean.ListBean paperBean = mPaperList.get(position);
                    // Whether the local answer file for this exam exists decides if
                    // loadAndDownloadData checks the server for an unfinished attempt.
                    File jsonFile1 = ExamUtil.getJsonFile1(mActivity, paperBean.getExam_id(), 2);
                    boolean exists = jsonFile1.exists();
                    loadAndDownloadData(position, exists);
                }
            });
        } else {
            mSimuAdapter.notifyDataSetChanged();
        }

        // Position -1 makes onFinishDownload skip the single-item refresh. A new manager replaces
        // the previous one each time this method runs.
        initDownloadManager(-1);
    }


    @Override
    public void initView() {
        mSrlPage = mRootView.findViewById(R.id.srl_simu_compre_fragment_refresh_layout);
        mRvContent = mRootView.findViewById(R.id.rv_simu_compre_fragment_content);
        mLlEmptyLayout = mRootView.findViewById(R.id.ll_list_page_empty_layout);
    }


    @Override
    public void initFragment() {
        mPaperList = new ArrayList<>();
        mBookGrade = mActivity.getResources().getString(R.string.seven);
        mSimuParams = new SimuParams();
        mSimuParams.initBaseParams();
        mSimuParams.setPaper_category("4");
    }

    private void loadAndDownloadData(final int position, final boolean exists) {
        // The loading dialog is closed at the start of both onSuccess and onFail.
        showLoadingDialog(getResources().getString(R.string.loading));
        final String exam_id = mPaperList.get(position).getExam_id();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SpUtil.getKeyUserToken());
        params.put("exam_id", exam_id);

        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/event-detail/index"),
                params, new NetworkCallbackImp() {
                    @Override
                    public void onSuccess(String data) {
                        closeLoadingDialog();
                        mPaperDetailJsonStr = data;
                        // The upload screen is chosen only when the local file exists and the
                        // response carries exam_attend.exam_attend_id. In every other case control
                        // falls through to the download path.
                        if (exists) {
                            JsonObject jsonObject = JsonUtil.fromJson2JO(data);
                            JsonElement examAttendJson = jsonObject == null ? null : jsonObject.get("exam_attend");
                            JsonObject examAttend = examAttendJson != null && examAttendJson.isJsonObject() ? examAttendJson.getAsJsonObject() : null;
                            JsonElement examAttendId = examAttend == null ? null : examAttend.get("exam_attend_id");
                            if (examAttendId != null) {
                                int attendId = examAttendId.getAsInt();
                                //跳转到上传答案页面
                                String simuSaveAnswerParamsListJson = FileUtil.readTextFile(ExamUtil.getJsonFile1(mActivity, examAttend.get("exam_id").getAsInt() + "", 2));
                                AppUtil.insertLog("type_answer_un_upload_存在未上传的的题目答案", "SimuCompreFragment.class", mTraceId, "模拟试卷存在未上传的答案", simuSaveAnswerParamsListJson);
                                AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", mTraceId, "跳转到上传答案页面", simuSaveAnswerParamsListJson);
                                WaitPaperSubmitNavi waitPaperSubmitNavi = new WaitPaperSubmitNavi(data, "simulation", mCanRedo, mTraceId, 1, 1);
                                waitPaperSubmitNavi.setSimuSaveAnswerParamsListJson(simuSaveAnswerParamsListJson);
                                waitPaperSubmitNavi.setExamAttendId(attendId);
                                Intent intent = new Intent(mActivity, WaitPaperSubmitActivity.class);
                                intent.putExtra("navigator", waitPaperSubmitNavi);
                                mActivity.startActivity(intent);
                                return;
                            }
                        }

                        //去下载解析json文件
                        JsonObject jsonObject = JsonUtil.fromJson2JO(data);
                        if (jsonObject != null) {
                            JsonElement paperInfo = jsonObject.get("paper_info");
                            if (paperInfo != null) {
                                JsonElement paperPackage = paperInfo.getAsJsonObject().get("paper_package");
                                if (paperPackage != null) {
                                    String packageZipAddress = paperPackage.getAsString();
                                    // Each exam gets its own folder named "_" plus the exam id
                                    // inside the exercise directory, so packages of different
                                    // exams do not mix.
                                    File destPathDir = new File(FileUtil.getExciseDir(), "_" + exam_id);
                                    if (!destPathDir.exists()) {
                                        destPathDir.mkdirs();
                                    }
                                    // The name keeps its leading slash. For ".../pkg/123.zip" it
                                    // is "/123.zip", which the download manager receives as the
                                    // file name.
                                    String zipfileName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
                                    // Stored in a field because the download callbacks are created
                                    // separately and unzip from this path, not from the file they
                                    // receive.
                                    mPackageZipAbsPath = getPackageZipAbsPath(packageZipAddress, destPathDir);
                                    // The Function returns its input unchanged, so the downloaded
                                    // file is passed on as-is.
                                    mDownLoadManager.download(packageZipAddress, destPathDir.getAbsolutePath(), zipfileName, new Function<File, File>() {
                                        @Override
                                        public File apply(File file) throws Exception {
                                            return file;
                                        }
                                    });
                                    //下载完成后解压，并跳转到准备页
                                    return;
                                }
                            }
                        }
                        ToastUtil.showShort("数据解析错误");
                    }

                    @Override
                    public void onFail(int errCode, final String errMsg) {
                        closeLoadingDialog();
                        // Error 4001 is logged as the account being signed in on another device
                        // and leads to the sign-in screen.
                        if (errCode == 4001) {
                            AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuCompreFragment.class", mTraceId, "账号在其他设备登录", errMsg);
                            enterSignInAndFinish(errMsg);
                        } else {
                            // Without a network, a dialog offers a retry that repeats this call
                            // with the same position and exists flag. With a network, the server's
                            // message is shown as a toast.
                            if (!AppUtil.isNetworkAvailable(mActivity)) {
                                DialogUtil.showconfirmfDialog(mActivity, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                                    @Override
                                    public void yesListener() {
                                        //加载失败，点击再试一次
                                        loadAndDownloadData(position, exists);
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
    }

    private String getPackageZipAbsPath(String packageZipAddress, File destPathDir) {
        if (!TextUtils.isEmpty(packageZipAddress)) {
            String zipfileName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
            return new File(destPathDir, zipfileName).getAbsolutePath();
        }
        return "";
    }

    /**
     * Extracts into the zip's own parent folder, so the package contents sit beside the zip.
     */
    private void unzipFiles(String packageZipAbsPath) {
        File packageZipFile = new File(packageZipAbsPath);
        String packageZipPath = packageZipFile.getParent();
        // Reset before each attempt so an earlier failure does not stop a later successful unzip.
        // Any exception, including a rejected entry, sets it to true.
        mUnzipFailed = false;
        try {
            unZipFiles(packageZipFile, packageZipPath);
        } catch (Exception e) {
            mUnzipFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * 解压文件到指定目录
     *
     * @param zipFile
     * @param descDir
     */
    @SuppressWarnings("rawtypes")
    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // The finally blocks close the output stream, then the entry stream, then the zip, even
        // when an entry throws partway through.
        ZipFile zip = new ZipFile(zipFile);
        try {
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // Backslashes are turned into forward slashes, so an entry named "a\b.json" is
                // written to descDir/a/b.json.
                String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
                File outFile = new File(pathFile.getAbsolutePath(), zipEntryName);
                // Both the File-built path and the string-built path are checked after canonical
                // resolution, because they can differ when a name holds backslashes. An entry such
                // as "../x" aborts the whole extraction with an IOException.
                if (!isInsideDir(pathFile, outFile) || !isInsideDir(pathFile, new File(outPath))) {
                    throw new IOException("Zip entry is outside of the target dir: " + zipEntryName);
                }
                // 判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // 判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
                if (new File(outPath).isDirectory()) {
                    continue;
                }
                InputStream in = zip.getInputStream(entry);
                try {
                    // 输出文件路径信息
                    OutputStream out = new FileOutputStream(outPath);
                    try {
                        // Copies in 8196-byte chunks until read returns no more bytes. An existing
                        // file at outPath is overwritten.
                        byte[] buf1 = new byte[8196];
                        int len;
                        while ((len = in.read(buf1)) > 0) {
                            out.write(buf1, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zip.close();
        }

    }

    /**
     * Canonical paths resolve ".." segments and links before comparing.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling that shares a prefix from matching. With base
        // "/d/_5", the path "/d/_55/a" fails, while "/d/_5/a" and "/d/_5" itself pass.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Load types: 0 is the first load, 1 is pull-to-refresh, 2 is load-more. Any other value keeps
     * the current page and only hides the empty layout.
     */
    private void loadData(final int loadType) {
        int preloadFlag = preLoadListData(loadType);
        // -1 means load-more found no further page, so no request is sent.
        if (preloadFlag == -1) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SpUtil.getKeyUserToken());
        params.put("paper_type", mSimuParams.getPaper_type());
        params.put("page", String.valueOf(mSimuParams.getPage()));
        params.put("exam_id", mSimuParams.getExam_id());
        params.put("book_id", mSimuParams.getBook_id());
        params.put("pagesize", mSimuParams.getPagesize());
        params.put("paper_category", mSimuParams.getPaper_category());
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/exercise"),
                params, new NetworkCallbackImp() {
                    @Override
                    public void onSuccess(String data) {
                        mPaperListBean = JsonUtil.fromJson(data, LoadPaperListBean.class);
                        // A null body or an empty list counts as failure, so it takes the same
                        // path as a network error for this load type.
                        if (mPaperListBean == null || mPaperListBean.getList() == null || mPaperListBean.getList().size() <= 0) {
                            loadListDataFail(loadType);
                            return;
                        }
                        mLlEmptyLayout.setVisibility(View.GONE);
                        loadListDataSuccess(mPaperListBean, loadType);
                    }

                    @Override
                    public void onFail(int errCode, final String errMsg) {
                        if (errCode == 4001) {
                            AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuCompreFragment.class", mTraceId, "账号在其他设备登录", errMsg);
                            enterSignInAndFinish(errMsg);
                        } else {
                            loadListDataFail(loadType);
                            ToastUtil.showShort(errMsg);
                        }
                    }
                });

    }

    private int preLoadListData(int loadType) {
        // Both counts stay -1 until a response has been stored. For load-more, -1 >= -1 then
        // reports that there is nothing more to load.
        int totalLength = -1;
        int alreadyLength = -1;
        if (mPaperListBean != null && mPaperList != null) {
            totalLength = Integer.parseInt(mPaperListBean.getTotal());
            alreadyLength = mPaperList.size();
        }
        switch (loadType) {
            case 0:
            case 1:
                mLlEmptyLayout.setVisibility(View.GONE);
                // Refresh and first load always restart at page 1, whatever page was reached
                // before.
                mSimuParams.setPage(1);
                break;
            case 2:
                // With total "25" and 20 items shown, the page goes up by one. With 25 shown, the
                // no-more toast appears and the footer closes after 1500 ms.
                if (alreadyLength >= totalLength) {
                    ToastUtil.showShort(R.string.loading_no_more);
                    mSrlPage.finishLoadMore(1500);
                    return -1;
                } else {
                    mSimuParams.setPage(mSimuParams.getPage() + 1);
                }
                break;
            default:
                mLlEmptyLayout.setVisibility(View.GONE);
                break;
        }
        return 0;
    }

    private void loadListDataSuccess(LoadPaperListBean ListBean, int loadType) {
        switch (loadType) {
            case 0:
            // Types 0 and 3 replace the list but do not end a refresh animation, since neither
            // comes from the refresh gesture.
            case 3:
                mPaperList.clear();
                mPaperList.addAll(ListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                break;
            case 1:
                mPaperList.clear();
                mPaperList.addAll(ListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishRefresh();
                break;
            case 2:
                // Load-more appends, so the list grows by one page per successful request.
                mPaperList.addAll(ListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishLoadMore(1500);
                break;
            default:
                break;
        }
    }

    private void loadListDataFail(int loadType) {
        switch (loadType) {
            // A failed refresh clears the list and shows the empty layout rather than keeping
            // stale papers from the previous book.
            case 1:
                mPaperList.clear();
                mSimuAdapter.notifyDataSetChanged();
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mSrlPage.finishRefresh(1500);
                break;
            case 2:
                // The page was raised in preLoadListData before the request, so it is lowered
                // again here. The next load-more then asks for the same page.
                mSimuParams.setPage(mSimuParams.getPage() - 1);
                ToastUtil.showShort(R.string.loading_no_more);
                mSrlPage.finishLoadMore(1500);
                break;
            default:
                // Covers the first load: the empty layout appears, but existing items are kept.
                mLlEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    private void initDownloadManager(final int position) {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {

            @Override
            public void onStartDownload() {
                // The progress dialog is created once and reused until a download ends. Its click
                // disposes the download in progress.
                if (null == mSimuDownloadProcessDialog) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                    mSimuDownloadProcessDialog.setOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDownLoadManager.dispose();
                        }
                    });
                }
                if (!mSimuDownloadProcessDialog.isShowing()) {
                    try {
                        mSimuDownloadProcessDialog.show();
                    } catch (Exception e) {
                        //弹窗异常可以忽略
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress arriving before the dialog exists, or after it has been cleared, is
                // dropped.
                if (null == mSimuDownloadProcessDialog || mActivity == null) {
                    return;
                }
                mSimuDownloadProcessDialog.setProgress(progress);
            }

            @Override
            public void onFinishDownload(File packeageFile) {
                //解压文件，相关的json文件包
                unzipFiles(mPackageZipAbsPath);
                if (null != mSimuDownloadProcessDialog && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    // Cleared so the next download builds a new dialog with a new click handler.
                    mSimuDownloadProcessDialog = null;
                }
                // On failure the preparation screen is not opened, and the user sees only the
                // toast.
                if (mUnzipFailed) {
                    ToastUtil.showShort("下载出错！");
                    return;
                }
                // The position is fixed when the manager is built. The instance built in
                // initListener passes -1, so this refresh is skipped there.
                if (position != -1) {
                    if (mSimuAdapter != null) {
                        mSimuAdapter.notifyItemChanged(position);
                    }
                }
                // Forwards the detail JSON stored by the most recent successful detail request.
                enterSimuPrepare(mPaperDetailJsonStr);
            }

            @Override
            public void onFail(Throwable error) {
                // A failed download also drops the dialog, so a retry starts with a fresh one.
                Logger.e("onFail: " + error.getMessage());
                if (null != mSimuDownloadProcessDialog && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    private void enterSimuPrepare(String data) {
        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mTraceId, "跳转到准备答题页面", data);
        //跳转到准备界面
        SimuPrepareNavi simuPrepareNavi = new SimuPrepareNavi(data, "simulation", mCanRedo, mTraceId, 1, 1);
        Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
        intent.putExtra("navigator", simuPrepareNavi);
        // The screen is not started when the host activity is gone or finishing, for example after
        // the user leaves during a long download.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_simu_compre;
    }
}

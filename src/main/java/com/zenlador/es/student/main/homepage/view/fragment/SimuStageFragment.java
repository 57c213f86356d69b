/*
 * Shows a paged list of simulation papers for the current book. When a paper is tapped, it either
 * opens the answer-upload page or downloads and unpacks the paper package and then opens the
 * prepare page. List requests go through loadData, which calls preLoadListData to set the page.
 * The response then goes to loadListDataSuccess or loadListDataFail according to the request type:
 * 0 for the first load, 1 for pull refresh, 2 for load more. A tap calls loadAndDownloadData,
 * which stores the paper detail in mPaperDetailJsonStr and the zip path in mPackageZipAbsPath
 * before starting the download; the DownLoadManager listener from initDownloadManager reads both
 * fields when the download finishes. An EventBus event carrying a different book id switches the
 * book and triggers a refresh.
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
 * 模考分期列表 Fragment
 * 加载并显示试卷列表，下载试卷包后进入准备答题页面，存在未上传答案时进入上传答案页面
 */

public class SimuStageFragment extends BaseFragment {

    private SmartRefreshLayout mSrlPage;
    private RecyclerView mRvContent;
    private LinearLayout mLlEmptyLayout;
    /**
     * Passed to the SimuAdapter constructor; the code changes it in place (clear, addAll) and then
     * notifies the adapter.
     */
    private List<LoadPaperListBean.ListBean> mPaperList;
    private SimuAdapter mSimuAdapter;
    /**
     * Request parameters for the list call. The page is reset to 1 for types 0 and 1, raised by
     * one for type 2, and lowered again when a type 2 request fails.
     */
    private SimuParams mSimuParams;
    /**
     * Most recent parsed list response, or null if parsing failed. preLoadListData reads its total
     * to decide whether load-more may continue.
     */
    private LoadPaperListBean mPaperListBean;
    /**
     * Detail JSON of the most recently tapped paper. It is set before the download starts and
     * passed to the prepare page when the download finishes.
     */
    private String mPaperDetailJsonStr;

    DownLoadManager mDownLoadManager;
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    /**
     * Absolute path where the downloaded zip is expected. It is set in loadAndDownloadData before
     * the download, and onFinishDownload unzips this path rather than the File it receives.
     */
    private String mPackageZipAbsPath;
    /**
     * Not reassigned in this class; passed as-is to both navigator objects.
     */
    private boolean mCanRedo = true;
    /**
     * Grade string handed to the adapter; initListener parses it with Integer.parseInt, so it has
     * to hold an integer.
     */
    private String mBookGrade; //书籍年级

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives SimulationPaperEvent
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimulationPaperEvent event) {
        if (event == null) return;
        String book_id = event.getBook_id();
        String book_grade = event.getBook_grade();
        // Only index 2 events are handled. An event whose book id equals the one already in
        // mSimuParams is ignored, so repeated events do not reload the list.
        if (event.getIndex() == 2) {
            if (!mSimuParams.getBook_id().equals(book_id)) {
                mBookGrade = book_grade;
                if (mSimuAdapter != null) {
                    mSimuAdapter.updateBookGrade(book_grade);
                    mSimuAdapter.notifyDataSetChanged();
                }
                mSimuParams.setBook_id(book_id);
                // autoRefresh runs the refresh listener, i.e. loadData(1), which resets the page
                // to 1 and replaces the list for the new book_id.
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
        // Type 0 is the first load: page reset to 1, list replaced on success, empty layout shown
        // on failure.
        loadData(0);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh uses type 1 and load-more type 2; preLoadListData shows how each one
        // sets the page.
        mSrlPage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        mSrlPage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }
        });
        // The adapter and its click listener are built once and later calls only notify it. It
        // uses mPaperList and mBookGrade as they stand at this point, so both need values from
        // initFragment first.
        if (mSimuAdapter == null) {
            mSimuAdapter = new SimuAdapter(mActivity, mPaperList, Integer.parseInt(mBookGrade), 2);

            mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvContent.setAdapter(mSimuAdapter);
            mSimuAdapter.setOnItemClickListener(new SimuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                    if (AppUtil.isExpire(studentInfo)) {
                        // 学习卡过期时，从第三项起被锁定的练习需要购卡
                        if (position >= 2 && AppUtil.isLocked(position, Constants.MODULE.SIMULATION_TRANS)) {
                            CardUtil.showAddCardDialog(mActivity);
                            AppUtil.insertLog("type_card error_学习卡过期", "SimuAllFragment.class", mTraceId, "学习卡过期", JsonUtil.toJson(studentInfo));
                            return;
                        }
                    }
                    // Whether a local answer file exists for this exam id decides the branch in
                    // loadAndDownloadData. If it exists, the detail response is checked for an
                    // unfinished attempt before any download.
                    LoadPaperListBean.ListBean bean = mPaperList.get(position);
                    File file = ExamUtil.getJsonFile1(mActivity, bean.getExam_id(), 2);
                    boolean exists = file.exists();
                    loadAndDownloadData(position, exists);
                }
            });
        } else {
            mSimuAdapter.notifyDataSetChanged();
        }

        // With -1 the download listener skips notifyItemChanged, so the tapped row is not
        // refreshed after a download.
        initDownloadManager(-1);
    }

    @Override
    public void initView() {

        // mSrlPage and mRvContent are used by initListener, and mLlEmptyLayout by the list load
        // callbacks.
        mSrlPage = mRootView.findViewById(R.id.srl_simu_stage_fragment_refresh_layout);
        mRvContent = mRootView.findViewById(R.id.rv_simu_stage_fragment_content);
        mLlEmptyLayout = mRootView.findViewById(R.id.ll_list_page_empty_layout);
    }

    @Override
    public void initFragment() {
        mPaperList = new ArrayList<>();
        // Default grade used before any event arrives; it is read from a string resource and later
        // parsed as an integer.
        mBookGrade = mActivity.getResources().getString(R.string.seven);
        mSimuParams = new SimuParams();
        mSimuParams.initBaseParams();
        // Category "2" is sent with every list request from this fragment.
        mSimuParams.setPaper_category("2");
    }

    private void loadAndDownloadData(int position, boolean exists) {

        // The loading dialog is closed at the start of both onSuccess and onFail.
        showLoadingDialog(getResources().getString(R.string.loading));

        String exam_id = mPaperList.get(position).getExam_id();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", SpUtil.getKeyUserToken());
        params.put("exam_id", exam_id);

        String url = "/v3/paper/event-detail/index";
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo(url), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String responseData) {
                closeLoadingDialog();
                // Stored before any branch so that enterSimuPrepare can use it after the
                // asynchronous download finishes.
                mPaperDetailJsonStr = responseData;

                // With a local answer file and an exam_attend object holding exam_attend_id, the
                // saved answers are read and the upload page opens instead of a download. A null
                // anywhere in that lookup falls through to the download path.
                if (exists) {
                    JsonObject jsonObject = JsonUtil.fromJson2JO(responseData);
                    JsonElement jsonElement = jsonObject == null ? null : jsonObject.get("exam_attend");
                    JsonObject asJsonObject = jsonElement == null || !jsonElement.isJsonObject() ? null : jsonElement.getAsJsonObject();
                    JsonElement exam_attend_id = asJsonObject == null ? null : asJsonObject.get("exam_attend_id");

                    if (exam_attend_id != null) {
                        int examAttendId = exam_attend_id.getAsInt();
                        // The answer file is located by the exam_id inside exam_attend, not by the
                        // list item's exam_id.
                        String id1 = asJsonObject.get("exam_id").getAsInt() + "";
                        File file = ExamUtil.getJsonFile1(mActivity, id1, 2);
                        String unUploadAnswer = FileUtil.readTextFile(file);

                        AppUtil.insertLog("type_answer_un_upload_存在未上传的的题目答案", "SimuStageFragment.class", mTraceId, "模拟试卷存在未上传的答案", unUploadAnswer);
                        AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", mTraceId, "跳转到上传答案页面", unUploadAnswer);
                        WaitPaperSubmitNavi navigation = new WaitPaperSubmitNavi(responseData, "simulation", mCanRedo, mTraceId, 1, 1);
                        navigation.setSimuSaveAnswerParamsListJson(unUploadAnswer);
                        navigation.setExamAttendId(examAttendId);
                        Intent intent = new Intent(mActivity, WaitPaperSubmitActivity.class);
                        intent.putExtra("navigator", navigation);
                        mActivity.startActivity(intent);
                        return;
                    }
                }

                // Download path: the package URL is expected at paper_info.paper_package. If any
                // level is missing, the code ends at the parse-error toast.
                JsonObject jsonObject = JsonUtil.fromJson2JO(responseData);
                if (jsonObject != null) {
                    JsonElement paper_info = jsonObject.get("paper_info");
                    if (paper_info != null) {
                        JsonElement packageUrl = paper_info.getAsJsonObject().get("paper_package");
                        if (packageUrl != null) {
                            String packageUrl_ = packageUrl.getAsString();
                            // Each exam gets its own directory, "_" plus its id under
                            // FileUtil.getExciseDir(), created if absent. The zip is saved and
                            // unpacked there.
                            File file = new File(FileUtil.getExciseDir(), "_" + exam_id);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // fileName keeps the leading slash: for a URL ending in "dir/p.zip" it
                            // is "/p.zip". getPackageZipAbsPath derives the same name, so the
                            // stored path points at the downloaded file.
                            String fileName = packageUrl_.substring(packageUrl_.lastIndexOf("/"));
                            // Must be set before download is called, because the listener unzips
                            // this path once the file arrives.
                            mPackageZipAbsPath = getPackageZipAbsPath(packageUrl_, file);
                            // The mapping function returns the file unchanged; unpacking happens
                            // in the listener's onFinishDownload.
                            mDownLoadManager.download(packageUrl_, file.getAbsolutePath(), fileName, new Function<File, File>() {
                                @Override
                                public File apply(File zipFile) throws Exception {
                                    return zipFile;
                                }
                            });
                            return;
                        }
                    }
                }
                ToastUtil.showShort("数据解析错误");
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                closeLoadingDialog();
                // Error code 4001 is logged and handed to enterSignInAndFinish with no retry.
                if (errorCode == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuStageFragment.class", mTraceId, "账号在其他设备登录", errorInfo);
                    enterSignInAndFinish(errorInfo);
                    return;
                }
                // With no network, a confirm dialog offers a retry that repeats the request with
                // the same position and exists flag. With network available, the server's message
                // is shown as a toast.
                if (!AppUtil.isNetworkAvailable(mActivity)) {
                    DialogUtil.showconfirmfDialog(mActivity, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            loadAndDownloadData(position, exists);
                        }

                        @Override
                        public void noListener() {
                        }
                    });
                } else {
                    ToastUtil.showShort(errorInfo);
                }
            }
        });
    }

    /**
     * Returns an empty string for an empty URL. For "dir/p.zip" the name is "/p.zip", and new
     * File(dir, "/p.zip") resolves to p.zip inside dir.
     */
    private String getPackageZipAbsPath(String packageUrl, File file) {
        String packageZipAbsPath = "";
        if (!TextUtils.isEmpty(packageUrl)) {
            String fileName = packageUrl.substring(packageUrl.lastIndexOf("/"));
            //获得zip包的绝对目录
            File zipFile = new File(file, fileName);
            packageZipAbsPath = zipFile.getAbsolutePath();
        }
        return packageZipAbsPath;
    }

    private boolean unzipFiles(String packageZipAbsPath) {
        File srcFile = new File(packageZipAbsPath);
        // The target is the zip's parent, i.e. the per-exam directory created in
        // loadAndDownloadData.
        String srcDir = srcFile.getParent();
        try {
            // Extracts next to the downloaded zip. Any exception is printed and returns false,
            // so onFinishDownload does not open the prepare page.
            unZipFiles(srcFile, srcDir);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 解压zip
     *
     * @throws IOException
     */
    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        // Creates descDir if absent. The canonical-path check below compares every entry against
        // this directory.
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String zipEntryName = entry.getName();
                // Backslashes in entry names become forward slashes (the regex "\\\\" matches one
                // backslash), so the later split on '/' works for either separator.
                String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
                // 跳过解压后会落到目标目录之外的条目
                File outFile = new File(outPath);
                // The appended separator stops a sibling such as "out2/x" from counting as inside
                // "out". Names like "../x" resolve outside the directory and are skipped.
                if (!outFile.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                    continue;
                }
                //判断路径是否存在,不存在则创建文件路径

                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }   //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压

                if (new File(outPath).isDirectory()) {
                    continue;
                }

                // Streams are closed in nested finally blocks, output before input, so both close
                // even if the copy throws; the exception still reaches unzipFiles.
                InputStream in = zip.getInputStream(entry);
                try {
                    OutputStream out = new FileOutputStream(outFile);
                    try {
                        // Copies in 8196-byte chunks until read returns -1 or 0.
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
            // Closing the ZipFile last releases it even when an entry fails.
            zip.close();
        }
    }

    private void loadData(int type) {
        // A -1 means load-more has nothing left, and no request is sent.
        if (preLoadListData(type) == -1) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", SpUtil.getKeyUserToken());
        params.put("paper_type", mSimuParams.getPaper_type());
        params.put("page", mSimuParams.getPage() + "");
        params.put("exam_id", mSimuParams.getExam_id());
        params.put("book_id", mSimuParams.getBook_id());
        params.put("pagesize", mSimuParams.getPagesize());
        params.put("paper_category", mSimuParams.getPaper_category());

        String url = "/v3/paper/exercise";
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo(url), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String responseData) {
                mPaperListBean = JsonUtil.fromJson(responseData, LoadPaperListBean.class);
                // A response that fails to parse or has an empty list is treated as a failure of
                // the same type, so a refresh that finds no papers shows the empty layout.
                if (mPaperListBean == null || mPaperListBean.getList() == null || mPaperListBean.getList().size() <= 0) {
                    loadListDataFail(type);
                    return;
                }
                mLlEmptyLayout.setVisibility(View.GONE);
                loadListDataSuccess(mPaperListBean, type);
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                if (errorCode == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录", "SimuStageFragment.class", mTraceId, "账号在其他设备登录", errorInfo);
                    enterSignInAndFinish(errorInfo);
                    return;
                }
                // Other errors roll back state according to the type and show the server message.
                loadListDataFail(type);
                ToastUtil.showShort(errorInfo);
            }
        });

    }

    /**
     * Returns -1 only for type 2 once the loaded count reaches total; total must parse as an
     * integer. Before any response, total and size are both -1, and -1 >= -1 stops load-more. With
     * total 25 and 20 rows loaded, the page goes from 1 to 2; with 25 loaded, a no-more toast
     * appears instead.
     */
    private int preLoadListData(int type) {

        int total = -1;
        int mPaperListSize = -1;
        if (mPaperListBean != null && mPaperList != null) {
            total = Integer.parseInt(mPaperListBean.getTotal());
            mPaperListSize = mPaperList.size();
        }
        switch (type) {
            case 1:
            // Types 0 and 1 restart from page 1 and hide the empty layout.
            case 0:
                mLlEmptyLayout.setVisibility(View.GONE);
                mSimuParams.setPage(1);
                break;
            case 2:
                if (mPaperListSize >= total) {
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

    /**
     * Types 0 and 3 replace the list without finishing the refresh header. Type 1 also finishes
     * the refresh, and type 2 appends and finishes load-more after 1500 ms. Any other type changes
     * nothing.
     */
    private void loadListDataSuccess(LoadPaperListBean paperListBean, int type) {
        List<LoadPaperListBean.ListBean> list = null;
        switch (type) {
            case 0:
            case 3:
                mPaperList.clear();
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                break;

            case 1:

                mPaperList.clear();
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishRefresh();
                break;
            case 2:

                list = paperListBean.getList();
                mPaperList.addAll(list);
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishLoadMore(1500);
                break;
        }


    }

    /**
     * Type 1 empties the list and shows the empty layout. Type 2 undoes the page increment from
     * preLoadListData (page 3 goes back to 2), so the next load-more asks for the same page. Any
     * other type shows the empty layout but keeps the current rows.
     */
    private void loadListDataFail(int type) {
        switch (type) {
            case 1:
                mPaperList.clear();
                if (mSimuAdapter != null) {
                    mSimuAdapter.notifyDataSetChanged();
                }
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mSrlPage.finishRefresh(1500);
                break;
            case 2:
                mSimuParams.setPage(mSimuParams.getPage() - 1);
                ToastUtil.showShort(R.string.loading_no_more);
                mSrlPage.finishLoadMore(1500);
                break;
            default:
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化试卷包的下载管理，下载完成后解压并进入准备答题页面
     */
    private void initDownloadManager(int position) {

        // The listener reads mPackageZipAbsPath and mPaperDetailJsonStr, so both must be set
        // before download is called on this manager.
        mDownLoadManager = new DownLoadManager(new ProgressListener() {

            @Override
            public void onStartDownload() {
                // The dialog is created lazily on the first download, and its click handler
                // disposes the running download.
                if (mSimuDownloadProcessDialog == null) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);

                    mSimuDownloadProcessDialog.setOnClick(v -> {
                        mDownLoadManager.dispose();
                    });
                }

                if (!mSimuDownloadProcessDialog.isShowing()) {
                    // Exceptions from show() are printed, and the download goes on without a
                    // visible dialog.
                    try {
                        mSimuDownloadProcessDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int p) {
                if (mSimuDownloadProcessDialog != null && mActivity != null) {
                    mSimuDownloadProcessDialog.setProgress(p);
                }
            }

            @Override
            public void onFinishDownload(File zip) {

                // Unzips the stored path, not the zip argument. The dialog is then dismissed and
                // cleared, so the next download builds a new one.
                boolean unzipped = unzipFiles(mPackageZipAbsPath);

                if (mSimuDownloadProcessDialog != null && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                // If unzipping fails, a toast is shown and the prepare page is not opened.
                if (!unzipped) {
                    ToastUtil.showShort("下载出错！");
                    return;
                }

                if (position != -1 && mSimuAdapter != null) {
                    mSimuAdapter.notifyItemChanged(position);
                }
                enterSimuPrepare(mPaperDetailJsonStr);
            }

            @Override
            public void onFail(Throwable e) {
                Logger.e("onFail: " + e.getMessage());
                // Same dialog teardown as on finish; only a toast follows.
                if (mSimuDownloadProcessDialog != null && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    //进入准备考试页面
    private void enterSimuPrepare(String jsonString) {

        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mTraceId, "跳转到准备答题页面", jsonString);

        // The navigator carries the detail JSON, the redo flag and the trace id to the prepare
        // page.
        SimuPrepareNavi simuPrepareNavigation = new SimuPrepareNavi(jsonString, "simulation", mCanRedo, mTraceId, 1, 1);
        Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
        intent.putExtra("navigator", simuPrepareNavigation);
        // The activity starts only when the host activity is non-null and not finishing, because
        // this can run after an asynchronous download completes.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected int initLayout() {
        // Supplies the refresh layout, RecyclerView and empty view that initView looks up.
        return R.layout.fragment_simu_stage;
    }
}

/*
 * Lists simulation papers for one book and category, with pull-to-refresh and paging, and opens a
 * paper when its row is tapped. loadData builds the request from mSimuParams, preLoadListData
 * moves the page or refuses the call, and the success or fail handler replaces, appends to or
 * empties mPaperList. A tap passes a study-card lock check, then loadAndDownloadData fetches the
 * paper details: unsent local answers lead to the submit page, otherwise the paper package is
 * downloaded, unzipped next to itself and the prepare page opens. mPaperDetailJsonStr and
 * mPackageZipAbsPath carry the detail response and zip path from that request to the download
 * callbacks.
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
import com.zenlador.es.student.common.utils.StringUtil;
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

public class SimuAllFragment extends BaseFragment {

    @Override
    protected int initLayout() {
        return R.layout.fragment_simu_all;
    }

    private SmartRefreshLayout mSrlPage;
    private RecyclerView mRvContent;
    private LinearLayout mLlEmptyLayout;
    private LoadPaperListBean mPaperListBean;
    private List<LoadPaperListBean.ListBean> mPaperList;
    private SimuAdapter mSimuAdapter;
    private SimuParams mSimuParams;
    /**
     * Sent as paper_category; it must be set before initFragment copies it into mSimuParams.
     */
    private String categoryID;
    private String mBookGrade;
    /**
     * Tab position, passed to the adapter and used by the lock check on item taps.
     */
    private int index;
    /**
     * Must be set before the first load, because loadData calls equals on it.
     */
    private String moudle;
    private String bookId;
    /**
     * Raw detail response of the last tapped paper, handed to the prepare page once its package is
     * unzipped.
     */
    private String mPaperDetailJsonStr;

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMoudle(String moudle) {
        this.moudle = moudle;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 可否重做
     */
    private boolean mCanRedo = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so book-change events reach only a live
        // fragment.
        EventBus.getDefault().register(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimulationPaperEvent event) {
        // Tab changes post the same book again; only another book replaces the list.
        if (!mSimuParams.getBook_id().equals(event.getBook_id())) {
            mSimuParams.setBook_id(event.getBook_id());
            // The old book's rows are cleared before the reload so they do not show while the new
            // list loads.
            mPaperList.clear();
            mSimuAdapter.notifyDataSetChanged();
            loadData(0);
        }
    }

    @Override
    public void initListener() {
        mSrlPage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Type 1 is a refresh: page 1 again, with the list replaced on success.
                loadData(1);
            }
        });
        mSrlPage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Type 2 asks for the next page and appends it, unless preLoadListData finds the
                // list complete.
                loadData(2);
            }
        });

        if (mSimuAdapter == null) {
            // Relies on initFragment having set mPaperList and mBookGrade, since the adapter
            // shares the list and parses the grade as an int.
            mSimuAdapter = new SimuAdapter(mActivity, mPaperList, Integer.parseInt(mBookGrade), index);
            mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvContent.setAdapter(mSimuAdapter);
            mSimuAdapter.setOnItemClickListener(new SimuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Guards taps on rows the adapter still shows after the list has shrunk.
                    if (position >= mPaperList.size()) {
                        return;
                    }
                    // 学习卡过期时，进入各种卷子页面前需要检测是否可用
                    StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
                    if (AppUtil.isExpire(studentInfoBean)){
                        // On the first tab, rows 0 and 1 open without a lock check, and each later
                        // row is checked by its own position; other tabs check with the fixed
                        // value 3 for every row.
                        if (index == 0 && position >= 2){
                            // 判断是否可用
                            if (AppUtil.isLocked(position, Constants.MODULE.SIMULATION_TRANS)){
                                CardUtil.showAddCardDialog(mActivity);
                                AppUtil.insertLog("type_card error_学习卡过期", "SimuAllFragment.class",mTraceId, "学习卡过期",JsonUtil.toJson(studentInfoBean));
                                return;
                            }
                        }else if (index != 0 && AppUtil.isLocked(3, Constants.MODULE.SIMULATION_TRANS)){
                            CardUtil.showAddCardDialog(mActivity);
                            AppUtil.insertLog("type_card error_学习卡过期", "SimuAllFragment.class",mTraceId, "学习卡过期",JsonUtil.toJson(studentInfoBean));
                            return;
                        }
                    }
                    {
                        LoadPaperListBean.ListBean listBean = mPaperList.get(position);
                        // A local answer file for this exam decides whether the detail response is
                        // checked for an unfinished attempt.
                        boolean exists = ExamUtil.getJsonFile1(mActivity, listBean.getExam_id(), 2).exists();
                        loadAndDownloadData(position, exists);
                    }
                }
            });
        } else {
            mSimuAdapter.notifyDataSetChanged();
        }

        // Built with -1, so the finish callback does not refresh a single adapter row.
        initDownloadManager(-1);
    }

    @Override
    public void initView() {
        mSrlPage = mRootView.findViewById(R.id.srl_simu_all_fragment_refresh_layout);
        mRvContent = mRootView.findViewById(R.id.rv_simu_all_fragment_content);
        mLlEmptyLayout = mRootView.findViewById(R.id.ll_list_page_empty_layout);
    }

    @Override
    public void initFragment() {
        mPaperList = new ArrayList<>();
        mBookGrade = String.valueOf(EsStudentApp.getInstance().getStudentInfo().getStudy_card().getGrade());
        mSimuParams = new SimuParams();
        mSimuParams.initBaseParams();
        if (!StringUtil.isEmpty(bookId)) {
            mSimuParams.setBook_id(bookId);
        }
        mSimuParams.setPaper_category(categoryID);
    }


    private void loadAndDownloadData(int position, boolean isExist) {
        showLoadingDialog(getResources().getString(R.string.loading));
        String exam_id = mPaperList.get(position).getExam_id();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getKeyUserToken());
        map.put("exam_id", exam_id);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/event-detail/index"), map, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String result) {
                closeLoadingDialog();
                mPaperDetailJsonStr = result;
                // The submit page opens only when the local file exists and the response carries a
                // non-null exam_attend.exam_attend_id; otherwise the flow falls through to the
                // package download.
                if (isExist) {
                    JsonObject jsonObject = JsonUtil.fromJson2JO(result);
                    JsonElement exam_attend = jsonObject == null ? null : jsonObject.get("exam_attend");
                    //如果本地存在文件
                    JsonObject examAttend = exam_attend != null && exam_attend.isJsonObject() ? exam_attend.getAsJsonObject() : null;
                    JsonElement exam_attend_id = examAttend == null ? null : examAttend.get("exam_attend_id");
                    if (exam_attend_id != null && !exam_attend_id.isJsonNull()) {
                        int attend_id = exam_attend_id.getAsInt();
                        // The exam id for the answer file comes from the response's exam_attend,
                        // not from the tapped row.
                        String examId = "" + examAttend.get("exam_id").getAsInt();
                        File jsonFile1 = ExamUtil.getJsonFile1(mActivity, examId, 2);
                        String unuploadedAnswers = FileUtil.readTextFile(jsonFile1);

                        AppUtil.insertLog("type_answer_un_upload_存在未上传的的题目答案"
                                , "SimuAllFragment.class"
                                , mTraceId
                                , "模拟试卷存在未上传的答案"
                                , unuploadedAnswers);
                        AppUtil.insertLog("type_page change_页面跳转"
                                , "WaitPaperSubmitActivity.class"
                                , mTraceId
                                , "跳转到上传答案页面"
                                , unuploadedAnswers);

                        // Returning here skips the package download, since the unsent answers of
                        // this attempt must be handled first.
                        WaitPaperSubmitNavi navi = new WaitPaperSubmitNavi(result, "simulation", mCanRedo, mTraceId, 1, 1);
                        navi.setSimuSaveAnswerParamsListJson(unuploadedAnswers);
                        navi.setExamAttendId(attend_id);
                        Intent intent = new Intent(mActivity, WaitPaperSubmitActivity.class);
                        intent.putExtra("navigator", navi);
                        mActivity.startActivity(intent);
                        return;
                    }

                }
                JsonObject jsonObject = JsonUtil.fromJson2JO(result);
                if (jsonObject != null) {
                    JsonElement paperInfo = jsonObject.get("paper_info");
                    if (paperInfo != null) {
                        JsonObject asJsonObject = paperInfo.getAsJsonObject();
                        if (asJsonObject != null) {
                            JsonElement paperPakage = asJsonObject.get("paper_package");
                            if (paperPakage != null) {
                                String packageZipUrl = paperPakage.getAsString();
                                // Each exam gets its own folder, e.g. exam id 57 gives "_57" under
                                // the exercise directory, and the zip is later unpacked there.
                                File parentDir = new File(FileUtil.getExciseDir(), "_" + exam_id);
                                if (!parentDir.exists()) {
                                    parentDir.mkdirs();
                                }
                                // The name keeps its leading slash, e.g. ".../p/pkg.zip" gives
                                // "/pkg.zip"; File still resolves it inside parentDir.
                                String packageName = packageZipUrl.substring(packageZipUrl.lastIndexOf("/"));
                                // Must be stored before download starts, because onFinishDownload
                                // reads this field to find the zip to unpack.
                                mPackageZipAbsPath = getPackageZipAbsPath(packageZipUrl, parentDir);
                                // The identity function returns the saved file as it is.
                                mDownLoadManager.download(packageZipUrl, parentDir.getAbsolutePath(), packageName, new Function<File, File>() {
                                    @Override
                                    public File apply(File file) throws Exception {
                                        return file;
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
                // Reached whenever paper_info or paper_package is missing or the response does not
                // parse.
                ToastUtil.showShort("数据解析错误");
            }

            @Override
            public void onFail(int code, String errMsg) {
                closeLoadingDialog();
                // This code is handled as the account being signed in elsewhere: it is logged and
                // the user is sent back to sign-in.
                if (code == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录"
                            , "SimuAllFragment.class"
                            , mTraceId
                            , "账号在其他设备登录"
                            , errMsg);
                    enterSignInAndFinish(errMsg);
                } else {
                    if (!AppUtil.isNetworkAvailable(mActivity)) {
                        String content = "请求数据失败，请检查网络后重试！";
                        DialogUtil.showconfirmfDialog(mActivity, "警告", content, "重试", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                // Retry reruns the same request with the captured position and
                                // isExist, so the list must still hold that row.
                                loadAndDownloadData(position, isExist);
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

    private String mPackageZipAbsPath;

    /**
     * Builds the local zip path from the URL's last segment inside parentDir; an empty URL gives
     * an empty string.
     */
    private String getPackageZipAbsPath(String packageZipUrl, File parentDir) {
        if (!TextUtils.isEmpty(packageZipUrl)) {
            String packageName = packageZipUrl.substring(packageZipUrl.lastIndexOf("/"));
            File file = new File(parentDir, packageName);
            return file.getAbsolutePath();
        }
        return "";
    }

    private boolean unzipFiles(String packageZipAbsPath) {
        File zipFile = new File(packageZipAbsPath);
        // Extracts into the zip's own folder, so files land beside the package.
        String dir = zipFile.getParent();
        try {
            unZipFiles(zipFile, dir);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing zip or empty path, turns into false, and the caller
            // then shows an unzip error instead of opening the paper.
            return false;
        }
        return true;
    }

    private void loadData(int loadType) {
        // A -1 means the request is not sent at all, e.g. load-more when the list already holds
        // every paper.
        int next = preLoadListData(loadType);
        if (next == -1) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getKeyUserToken());
        map.put("paper_type", mSimuParams.getPaper_type());
        map.put("page", String.valueOf(mSimuParams.getPage()));
        map.put("exam_id", mSimuParams.getExam_id());
        map.put("book_id", mSimuParams.getBook_id());
        map.put("pagesize", mSimuParams.getPagesize());
        map.put("paper_category", mSimuParams.getPaper_category());
        // "2" sends paper_content_category "1", "201" sends "2", and any other module sends no
        // such key.
        if (moudle.equals("2") || moudle.equals("201")) {
            map.put("paper_content_category", moudle.equals("2") ? "1" : "2");
        }

        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/exercise"), map, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String result) {
                // The list of a book the tab no longer has (a pick came while it loaded) is dropped.
                if (!java.util.Objects.equals(map.get("book_id"), mSimuParams.getBook_id())) return;
                // An empty or unparsable page is treated like a failure, so the empty view or the
                // page rollback follows.
                mPaperListBean = JsonUtil.fromJson(result, LoadPaperListBean.class);
                if (mPaperListBean == null || mPaperListBean.getList() == null || mPaperListBean.getList().size() <= 0) {
                    loadListDataFail(loadType);
                    return;
                }
                // Hidden again on success because a failed load may have shown it.
                mLlEmptyLayout.setVisibility(View.GONE);
                loadListDataSuccess(mPaperListBean, loadType);

            }

            @Override
            public void onFail(int code, String errMsg) {
                if (code == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录"
                            , "SimuAllFragment.class"
                            , mTraceId
                            , "账号在其他设备登录"
                            , errMsg);
                    enterSignInAndFinish(errMsg);
                } else {
                    loadListDataFail(loadType);
                    ToastUtil.showShort(errMsg);
                }
            }
        });
    }

    private int preLoadListData(int loadType) {
        // With no earlier response both stay -1, so -1 >= -1 refuses load-more until a first page
        // has arrived.
        int total = -1, size = -1;
        if (mPaperListBean != null && mPaperList != null) {
            total = Integer.parseInt(mPaperListBean.getTotal());
            size = mPaperList.size();
        }
        switch (loadType) {
            case 2:
                // total is the server's count: with total "25", 20 loaded rows ask for the next
                // page, while 25 rows end the load-more with a toast.
                if (size >= total) {
                    ToastUtil.showShort(R.string.loading_no_more);
                    mSrlPage.finishLoadMore(1500);
                    return -1;
                }
                // The page moves forward before the request; loadListDataFail moves it back if
                // that page fails.
                mSimuParams.setPage(mSimuParams.getPage() + 1);
                break;
            case 1:
            case 0:
                mLlEmptyLayout.setVisibility(View.GONE);
                // Initial load and refresh both restart at page 1, and their success replaces the
                // whole list.
                mSimuParams.setPage(1);
                break;
            default:
                mLlEmptyLayout.setVisibility(View.GONE);
                break;
        }
        return 0;
    }

    private void loadListDataSuccess(LoadPaperListBean paperListBean, int loadType) {
        switch (loadType) {
            case 2:
                // Load-more appends to the shared list the adapter reads, then ends the footer
                // animation after 1500 ms.
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishLoadMore(1500);
                break;
            case 1:
                // A refresh replaces the rows rather than appending, so pages loaded earlier are
                // dropped.
                mPaperList.clear();
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishRefresh();
                break;
            case 0:
            case 3:
                mPaperList.clear();
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void loadListDataFail(int loadType) {
        switch (loadType) {
            case 2:
                // Undoes the increment from preLoadListData, e.g. a failed page 3 goes back to 2
                // so the next load-more asks for 3 again.
                mSimuParams.setPage(mSimuParams.getPage() - 1);
                ToastUtil.showShort(R.string.loading_no_more);
                mSrlPage.finishLoadMore(1500);
                break;
            case 1:
                // A failed refresh empties the list, shows the empty view and ends the refresh as
                // unsuccessful after 1500 ms.
                mPaperList.clear();
                mSimuAdapter.notifyDataSetChanged();
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mSrlPage.finishRefresh(1500, false, false);
                break;
            default:
                // A failed initial load shows the empty view but leaves any rows already in the
                // list.
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Created once in initListener and reused for every package download; its callbacks drive the
     * progress dialog.
     */
    DownLoadManager mDownLoadManager;
    /**
     * Built lazily on the first start and set to null after finish or failure, so each download
     * gets a fresh dialog.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;

    private void initDownloadManager(int position) {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                if (mSimuDownloadProcessDialog == null) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                    mSimuDownloadProcessDialog.setOnClick((v) -> {
                        // Cancelling disposes the download, stopping the transfer of the current
                        // package.
                        mDownLoadManager.dispose();
                    });
                }
                if (!mSimuDownloadProcessDialog.isShowing()) {
                    // Any exception from show is caught and printed, so a dialog that cannot
                    // appear does not stop the download.
                    try {

                        mSimuDownloadProcessDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onProgress(int progress) {
                // Progress that arrives when no dialog exists is dropped.
                if (mSimuDownloadProcessDialog == null || mActivity == null) {
                    return;
                }
                mSimuDownloadProcessDialog.setProgress(progress);
            }

            @Override
            public void onFinishDownload(File file) {
                // The package must be extracted before the prepare page opens. If the unzip
                // fails, an error is shown and the page does not open.
                boolean unzipped = unzipFiles(mPackageZipAbsPath);
                if (mSimuDownloadProcessDialog != null && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                if (!unzipped) {
                    ToastUtil.showShort("解压出错！");
                    return;
                }
                // Only a real row position triggers a single-row refresh; -1 skips it.
                if (position != -1 && mSimuAdapter != null) {
                    mSimuAdapter.notifyItemChanged(position);
                }
                // Opens the prepare page with the detail response saved by the last
                // loadAndDownloadData call.
                enterSimuPrepare(mPaperDetailJsonStr);
            }

            @Override
            public void onFail(Throwable e) {
                Logger.e("onFail: " + e.getMessage());
                // The dialog is dismissed and cleared so the next download builds a new one.
                if (mSimuDownloadProcessDialog != null && mActivity != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");

            }
        });
    }


    private void enterSimuPrepare(String result) {

        AppUtil.insertLog("type_page change_页面跳转"
                , "SimuPrepareActivity.class"
                , mTraceId
                , "跳转到准备答题页面"
                , result);
        SimuPrepareNavi navi = new SimuPrepareNavi(result, "simulation", mCanRedo, mTraceId, 1, 1);
        Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
        intent.putExtra("navigator", navi);
        // The page opens only while the host activity is still alive; the log entry above is
        // written either way.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.startActivity(intent);
        }
    }

    public static void unZipFiles(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
        // Entries are processed one by one, each copied through its own stream in an 8196-byte
        // buffer.
        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            //指定解压后的文件夹+当前zip文件的名称
            String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
            // 跳过会解压到目标目录之外的条目
            File outFile = new File(outPath);
            // An entry whose canonical path falls outside the target folder, e.g. one starting
            // with "../", is skipped rather than written.
            if (!outFile.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                continue;
            }
            InputStream in = zip.getInputStream(entry);
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是则不需要解压
            if (new File(outPath).isDirectory()) {
                continue;
            }
            //保存文件路径
            OutputStream out = new FileOutputStream(outFile);

            byte[] buf1 = new byte[8196];
            int len;
            try {
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
            } finally {
                // The output is closed in finally even if a read or write fails, and the exception
                // still reaches unzipFiles.
                out.close();
            }
            in.close();
        }
        } finally {
            // The archive is closed whether extraction ends normally or throws.
            zip.close();
        }
    }

}

/*
 * Lists simulation papers for one book in a pull-to-refresh list, and opens a paper when it is
 * tapped. Paging runs through loadData, which uses preLoadListData to set the page, then requests
 * the list and hands the reply to loadListDataSuccess or loadListDataFail; an EventBus book change
 * restarts this with a refresh. A tap goes through loadAndDownloadData: if a local answer file
 * exists and the server reports an attend id, the submit screen opens. Otherwise the paper zip is
 * downloaded with mDownLoadManager, unzipped by the download listener into the per-exam folder,
 * and the prepare screen opens with the detail JSON kept in mPaperDetailJsonStr.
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
 * Registers with EventBus in onCreate and unregisters in onDestroy, so events reach it only for
 * the fragment's life.
 */
public class SimuUnitFragment extends BaseFragment {
    private SmartRefreshLayout mSrlPage;
    private RecyclerView mRvContent;
    private SimuAdapter mSimuAdapter;
    /**
     * The adapter reads this same list instance, so it is cleared and refilled, never replaced.
     */
    private List<LoadPaperListBean.ListBean> mPaperList;
    /**
     * The last non-empty list reply; its total caps load-more in preLoadListData.
     */
    private LoadPaperListBean mPaperListBean;
    private LinearLayout mLlEmptyLayout;
    private SimuParams mSimuParams;
    /**
     * Must hold an integer string, because initListener parses it for the adapter.
     */
    private String mBookGrade;
    /**
     * Passed unchanged to both the submit and the prepare navigators.
     */
    private boolean mCanRedo = true;
    /**
     * Detail JSON from the last tap's request; onFinishDownload reads it after the zip is
     * unpacked.
     */
    private String mPaperDetailJsonStr;
    /**
     * 压缩包绝对路径
     */
    private String mPackageZipAbsPath;
    /**
     * Rebuilt by each initListener call; its listener unzips mPackageZipAbsPath when a download
     * ends.
     */
    DownLoadManager mDownLoadManager;
    /**
     * Created lazily on download start and set back to null once dismissed, so the next download
     * builds a fresh one.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Only index 1 events are handled, and only when the book id
     * differs from the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SimulationPaperEvent event) {
        if (event == null) {
            return;
        }
        String book_id = event.getBook_id();
        String book_grade = event.getBook_grade();
        int index = event.getIndex();
        if (index == 1){
            // Compares against the current id, so repeating the same book does not trigger a
            // reload.
            if (!mSimuParams.getBook_id().equals(book_id)){
                mBookGrade = book_grade;
                if (mSimuAdapter!= null){
                    mSimuAdapter.updateBookGrade(book_grade);
                    mSimuAdapter.notifyDataSetChanged();
                }
                mSimuParams.setBook_id(book_id);
                // autoRefresh fires the refresh listener, which calls loadData(1) and so reloads
                // page 1 for the new book id.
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
        // Pull-to-refresh reloads from page 1 with loadType 1; load-more uses loadType 2 to append
        // the next page.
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
        // The adapter is built once; later calls only redraw it. It expects mPaperList and
        // mBookGrade from initFragment and the views from initView to be set.
        if (mSimuAdapter == null){
            mSimuAdapter = new SimuAdapter(mActivity,mPaperList, Integer.parseInt(mBookGrade), 3);
            mRvContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvContent.setAdapter(mSimuAdapter);
            mSimuAdapter.setOnItemClickListener(new SimuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // 学习卡过期时，从第三项起被锁定的试卷提示续卡
                    StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                    if (AppUtil.isExpire(studentInfo)) {
                        // Positions 0 and 1 are always open; from index 2 on, AppUtil.isLocked
                        // decides whether the expired card blocks the paper.
                        if (position >= 2) {
                            if (AppUtil.isLocked(position, Constants.MODULE.SIMULATION_TRANS)) {
                                CardUtil.showAddCardDialog(mActivity);
                                AppUtil.insertLog("type_card error_学习卡过期", "SimuAllFragment.class", mTraceId, "学习卡过期", JsonUtil.toJson(studentInfo));

                                return;
                            }
                        }
                    }
                    LoadPaperListBean.ListBean paper1 = mPaperList.get(position);
                    // An existing local JSON file for this exam tells loadAndDownloadData to check
                    // for unsent answers first.
                    File jsonFile1 = ExamUtil.getJsonFile1(mActivity, paper1.getExam_id(), 2);
                    boolean exists = jsonFile1.exists();

                    loadAndDownloadData(position,exists);
                }
            });
        }else {
            mSimuAdapter.notifyDataSetChanged();
        }
        // -1 means no list item is refreshed when a download finishes.
        initDownloadManager(-1);
    }

    @Override
    public void initView() {
        mSrlPage = (SmartRefreshLayout)mRootView.findViewById(R.id.srl_simu_unit_fragment_refresh_layout);
        mRvContent=(RecyclerView)mRootView.findViewById(R.id.rv_simu_unit_fragment_content);
        mLlEmptyLayout=(LinearLayout)mRootView.findViewById(R.id.ll_list_page_empty_layout);
    }

    @Override
    public void initFragment() {
        mPaperList = new ArrayList<>();
        // Default grade until a book event supplies one.
        mBookGrade = mActivity.getResources().getString(R.string.seven);
        mSimuParams = new SimuParams();
        mSimuParams.initBaseParams();
        // Category "3" is sent with every list request for this fragment.
        mSimuParams.setPaper_category("3");
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_simu_unit;
    }

    /**
     * Requests the paper detail for the tapped row. The reply either routes to the submit screen
     * or starts the zip download. The position and exists flag are captured so that a retry
     * repeats the same request.
     */
    private void loadAndDownloadData(int position,boolean exists) {
        showLoadingDialog(getResources().getString(R.string.loading));
        String exam_id = mPaperList.get(position).getExam_id();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getKeyUserToken());
        map.put("exam_id", exam_id);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/event-detail/index"), map, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String data) {
                closeLoadingDialog();
                mPaperDetailJsonStr = data;
                JsonObject examAttendJo = null;
                // Both conditions are needed to go to the submit screen: a local answer file and
                // an exam_attend_id in the server reply. If either is missing, the flow falls
                // through to the download.
                if (exists) {//如果下载过json文件
                    examAttendJo = JsonUtil.fromJson2JO(data).get("exam_attend").getAsJsonObject();
                    JsonElement jeAid = examAttendJo.get("exam_attend_id");
                    if(jeAid != null){//存在本地保存的未上传的答案  那么从本地的作答文件读取答案传递到下一个界面
                        int aid = jeAid.getAsInt();
                        // Reads the answer file again, using the exam id from the reply, and
                        // passes its text as the saved answer list.
                        File jsonFile = ExamUtil.getJsonFile1(mActivity, examAttendJo.get("exam_id").getAsInt()+"", 2);
                        String content = FileUtil.readTextFile(jsonFile);
                        AppUtil.insertLog("type_answer_un_upload_存在未上传的的题目答案","SimuUnitFragment.class", mTraceId,"模拟试卷存在未上传的答案",content);
                        AppUtil.insertLog("type_page change_页面跳转","WaitPaperSubmitActivity.class",mTraceId,"跳转到上传答案页面",content);
                        WaitPaperSubmitNavi navi = new WaitPaperSubmitNavi(data, "simulation", mCanRedo,mTraceId,1,1);
                        navi.setSimuSaveAnswerParamsListJson(content);
                        navi.setExamAttendId(aid);
                        Intent intent = new Intent(mActivity, WaitPaperSubmitActivity.class);
                        intent.putExtra("navigator",navi);
                        mActivity.startActivity(intent);
                        // Returning here skips the download entirely.
                        return;
                    }
                }
                //响应成功 解析paper_package字段 获取压缩包地址 下载 解压
                JsonObject jsonObject = JsonUtil.fromJson2JO(data);
                if (jsonObject != null) {
                    JsonElement paperInfoJsonElement = jsonObject.get("paper_info");
                    if (paperInfoJsonElement != null){
                        JsonElement paperPackageJsonElement = paperInfoJsonElement.getAsJsonObject().get("paper_package");
                        if (paperPackageJsonElement != null) {
                            String paperPackageAddress = paperPackageJsonElement.getAsString();
                            // Each exam gets its own "_" + exam_id folder, so packages for
                            // different exams do not mix.
                            File dir = new File(FileUtil.getExciseDir(), "_" + exam_id);
                            if (!dir.exists()){
                                dir.mkdirs();
                            }
                            // Keeps the leading slash: an address ending in ".../pkg.zip" gives
                            // "/pkg.zip", which the download joins to the folder path.
                            String saveFileName = paperPackageAddress.substring(paperPackageAddress.lastIndexOf("/"));
                            // Must be set before the download starts, because onFinishDownload
                            // unzips whatever path this field holds.
                            mPackageZipAbsPath = getPackageZipAbsPath(paperPackageAddress, dir);
                            mDownLoadManager.download(paperPackageAddress, dir.getAbsolutePath(), saveFileName, new Function<File, File>() {
                                @Override
                                public File apply(File file) throws Exception {
                                    return file;
                                }
                            });
                            return;
                        }
                    }
                }
                // Reached only when paper_info or paper_package is missing.
                ToastUtil.showShort("数据解析错误");
            }

            @Override
            public void onFail(int code, String info) {
                closeLoadingDialog();
                // Code 4001 is logged as a sign-in on another device and leads to the sign-in
                // screen. Other failures offer a retry dialog when offline, or show the server
                // message.
                if (code == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录","SimuUnitFragment.class",mTraceId,"账号在其他设备登录",info);
                    enterSignInAndFinish(info);
                } else {
                    if (!AppUtil.isNetworkAvailable(mActivity)) {
                        DialogUtil.showconfirmfDialog(mActivity, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                loadAndDownloadData(position,exists);
                            }

                            @Override
                            public void noListener() {
                            }
                        });
                    }else {
                        ToastUtil.showShort(info);
                    }
                }
                }
        });

    }

    /**
     * Builds the same folder plus "/name" path that the download saves to. An empty address gives
     * "".
     */
    private String getPackageZipAbsPath(String paperPackageAddress, File dir) {
        if (!TextUtils.isEmpty(paperPackageAddress)){
            String saveFileName = paperPackageAddress.substring(paperPackageAddress.lastIndexOf("/"));
            File file = new File(dir, saveFileName);
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Extracts into the zip's own parent folder. Any exception is turned into false, so the caller
     * only needs to check the result.
     */
    private boolean unzipFiles(String packageZipAbsPath) {
        File packageFile = new File(packageZipAbsPath);
        String parent = packageFile.getParent();
        try {
            unZipFiles(packageFile,parent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * 解压文件到指定目录
     * 解压后的文件名，和之前一致
     * @param zipFile 待解压的zip文件
     * @param descDir 指定目录
     */
    @SuppressWarnings("rawtypes")
    public static void unZipFiles(File zipFile,String descDir)throws IOException{
        // Creates the target folder first; its canonical path is the boundary for the containment
        // check below.
        File pathFile = new File(descDir);
        if(!pathFile.exists()){
            pathFile.mkdirs();
        }

        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> enumeration = zip.entries();
            while (enumeration.hasMoreElements()){
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                String zipEntryName = entry.getName();
                //指定解压后的文件夹+当前zip条目的名称
                String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
                //跳过会解压到指定目录之外的条目
                File outFile = new File(outPath);
                // The trailing separator stops a sibling folder such as "dir2" from passing as a
                // child of "dir". An entry that resolves outside the folder is skipped and not
                // written.
                if(!outFile.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)){
                    continue;
                }

                //判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if(!file.exists()){
                    file.mkdirs();
                }
                //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
                if(new File(outPath).isDirectory()){
                    continue;
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = null;
                try {
                    // Writes to outFile, the path that passed the containment check.
                    out = new FileOutputStream(outFile);
                    byte[] buf1 = new byte[8196];
                    int len;
                    while ((len=in.read(buf1))>0){
                        out.write(buf1,0,len);
                    }
                } finally {
                    try {
                        in.close();
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                }
            }
        } finally {
            // Closing the ZipFile in finally releases it even when an entry fails partway.
            zip.close();
        }
    }

    /**
     * loadType 0 is the first load, 1 is pull-to-refresh and 2 is load-more. preLoadListData sets
     * the page, or returns -1 to stop the request.
     */
    private void loadData(final int loadType) {
        int paperTypeValue = preLoadListData(loadType);
        if (paperTypeValue == -1) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("token",SpUtil.getKeyUserToken());
        params.put("paper_type", mSimuParams.getPaper_type());
        params.put("page",String.valueOf(mSimuParams.getPage()));
        params.put("exam_id",mSimuParams.getExam_id());
        params.put("book_id",mSimuParams.getBook_id());
        params.put("pagesize",mSimuParams.getPagesize());
        params.put("paper_category",mSimuParams.getPaper_category());
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/exercise"), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String data) {
                mPaperListBean = JsonUtil.fromJson(data,LoadPaperListBean.class);
                // A null bean, a null list or an empty list are all treated as failure, so an
                // empty page takes the same path as a failed request.
                if (mPaperListBean==null||mPaperListBean.getList()==null||mPaperListBean.getList().size()<=0){
                    loadListDataFail(loadType);
                    return;
                }
                mLlEmptyLayout.setVisibility(View.GONE);
                loadListDataSuccess(mPaperListBean, loadType);
            }

            @Override
            public void onFail(int code, String info) {
                if (code == 4001) {
                    AppUtil.insertLog("type_account error_账号在其他设备登录","SimuUnitFragment.class",mTraceId,"账号在其他设备登录",info);
                    enterSignInAndFinish(info);
                } else {
                    loadListDataFail(loadType);
                    ToastUtil.showShort(info);
                }
            }
        });
    }

    /**
     * Before any list has loaded, total and size both stay -1, so a load-more stops at once
     * because -1 >= -1.
     */
    private int preLoadListData(int loadType) {
        int total = -1;
        int size = -1;
        if (mPaperListBean!=null&&mPaperList!=null){
            total = Integer.parseInt(mPaperListBean.getTotal());
            size = mPaperList.size();
        }

        switch (loadType){
            case 0:
            case 1:
                mLlEmptyLayout.setVisibility(View.GONE);
                mSimuParams.setPage(1);
                break;
            case 2:
                // Example: a total of 25 with 20 rows shown moves the page from 2 to 3; 25 rows
                // shown ends with a no-more toast.
                if (size >= total){
                    ToastUtil.showShort(R.string.loading_no_more);
                    mSrlPage.finishLoadMore(1500);
                    return -1;
                }
                mSimuParams.setPage(mSimuParams.getPage() + 1);
                break;
            default:
                mLlEmptyLayout.setVisibility(View.GONE);
                break;
        }
        return 0;
    }

    private void loadListDataSuccess(LoadPaperListBean paperListBean,int loadType) {
        switch (loadType){
            case 0:
            case 3:
                // Types 0 and 3 replace the list without finishing a refresh animation, since no
                // gesture started one.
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
                // Load-more appends, keeping the rows already shown.
                mPaperList.addAll(paperListBean.getList());
                mSimuAdapter.notifyDataSetChanged();
                mSrlPage.finishLoadMore(1500);
                break;
            default:
                break;
        }
    }

    private void loadListDataFail(int loadType) {
        switch (loadType){
            // A failed refresh empties the list and shows the empty view, so stale rows from the
            // old book are not left on screen.
            case 1:
                mPaperList.clear();
                mSimuAdapter.notifyDataSetChanged();
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mSrlPage.finishRefresh(1500);
                break;
            case 2:
                // Undoes the page increment from preLoadListData. Example: a failed request for
                // page 3 resets the page to 2, so the next load-more asks for page 3 again.
                mSimuParams.setPage(mSimuParams.getPage() - 1);
                ToastUtil.showShort(R.string.loading_no_more);
                mSrlPage.finishLoadMore(1500);
                break;
            // Type 0 leaves the list as it is and only shows the empty view.
            default:
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One listener drives the progress dialog and the post-download steps. Tapping the dialog's
     * control disposes the current download.
     */
    private void initDownloadManager(final int position) {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                if (mSimuDownloadProcessDialog==null){
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mActivity);
                    mSimuDownloadProcessDialog.setOnClick(view -> mDownLoadManager.dispose());
                }
                if (!mSimuDownloadProcessDialog.isShowing()){
                    // show() is wrapped in a try block, so an exception from the dialog is printed
                    // instead of ending the download callback.
                    try {
                        mSimuDownloadProcessDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress is ignored once the dialog has been cleared by a finish or a failure.
                if (mSimuDownloadProcessDialog!=null){
                    if (mActivity!= null){
                        mSimuDownloadProcessDialog.setProgress(progress);
                    }
                }
            }

            @Override
            public void onFinishDownload(File file) {
                // Unzips into the zip's own folder, the per-exam "_" + exam_id folder. If the
                // unzip fails, an error is shown and the prepare screen does not open.
                boolean unzipped = unzipFiles(mPackageZipAbsPath);
                if (mSimuDownloadProcessDialog!=null){
                    if (mActivity!=null){
                        mSimuDownloadProcessDialog.dismiss();
                        mSimuDownloadProcessDialog = null;
                    }
                }
                if (!unzipped) {
                    ToastUtil.showShort("下载出错！");
                    return;
                }
                // An item refresh happens only for a real position; the -1 given in initListener
                // skips it.
                if (position != -1){
                    if (mSimuAdapter != null){
                        if (mActivity != null){
                            mSimuAdapter.notifyItemChanged(position);
                        }
                    }
                }
                // Opens the prepare screen with the detail JSON saved by the most recent
                // successful detail request.
                enterSimuPrepare(mPaperDetailJsonStr);
            }

            @Override
            public void onFail(Throwable e) {
                Logger.e("onFail: " + e.getMessage());
                if (mSimuDownloadProcessDialog!=null){
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    private void enterSimuPrepare(String paperDetailJsonStr) {
        AppUtil.insertLog("type_page change_页面跳转","SimuPrepareActivity.class",mTraceId,"跳转到准备答题页面", paperDetailJsonStr);
        SimuPrepareNavi simuPrepareNavi = new SimuPrepareNavi(paperDetailJsonStr, "simulation", mCanRedo,mTraceId,1,1);
        Intent startIntent = new Intent(mActivity, SimuPrepareActivity.class);
        startIntent.putExtra("navigator",simuPrepareNavi);
        // The prepare screen starts only while the host activity exists and is not finishing.
        if (mActivity!=null){
            if (!mActivity.isFinishing()){
                mActivity.startActivity(startIntent);
            }
        }
    }
}

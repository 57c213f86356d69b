/*
 * Shows a paged list of translation exercises and, on tap, fetches the paper detail, downloads and
 * unzips its package, then opens either the answer-upload screen or the prepare screen. Rows come
 * from loadData, which also rebuilds the download manager, and holderItem draws each row's number,
 * progress, score, lock and download state and wires its click. A click goes through itemClick,
 * onItemClickEvent and loadAndDownloadData, which stores the detail JSON, the source tag and the
 * zip path in fields before starting the download. The download listener then reads those fields
 * in onFinishDownload to unzip the package and call enterSimuPrepare, so a second tap before a
 * download finishes overwrites what the first one will use.
 */
package com.zenlador.es.student.fragment.trans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding3.view.RxView;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bus.BookChangedBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.article.ArticleListFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.manage.SkManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Fields such as paper_type, qs_type, moudle3, bookGrade, routePath, page and total are not
 * declared here and come from ArticleListFragment.
 */
public class TransDetailListFragment extends ArticleListFragment {

    /**
     * The last tapped item, set in onItemClickEvent and read by gotoRead for its status;
     * holderItem and itemClick have a parameter of the same name that hides it.
     */
    ExerciseListBean.ExerciseBean exerciseBean;

    /**
     * Nothing in this class changes it, so true is passed to every navigator built in
     * enterSimuPrepare.
     */
    private boolean mCanRedo = true;

    /**
     * Replaced by initDownloadManager on every loadData, so it exists before any row can be
     * tapped.
     */
    DownLoadManager mDownLoadManager;
    /**
     * Both are written in the detail request's onSuccess and read later by the download listener's
     * onFinishDownload.
     */
    private String mPaperDetailJsonStr, mPackageZipAbsPath;
    private String mFrom;
    /**
     * Created lazily when a download starts and set back to null on finish or failure, so the next
     * download builds a fresh dialog.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so progress and scores done on other
        // screens show up on return.
        loadData(1);
    }

    @Override
    protected void loadData(final int pages) {
        setLoadMore(false);
        // The last argument is "1" when moudle3 is "3" and "2" otherwise; equals is called on
        // moudle3, so it must be non-null here.
        presenter.loadExerciseTrans(paper_type, pages, pagesize, exam_id, qs_type, bookId, moudle3.equals("3") ? "1" : "2", new MyCallBack<ExerciseListBean>() {
            @Override
            public void callback(ExerciseListBean call) {
                // The page counter moves only on success, so a failed request leaves the previous
                // page number in place.
                page = pages;
                try {
                    // A non-numeric total is printed and ignored, leaving total at its previous
                    // value.
                    total = Integer.parseInt(call.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (call.getList() != null) {
                    for (ExerciseListBean.ExerciseBean bean : call.getList()) {
                        // Tags each item with cus_from 1 before the list reaches the adapter; a
                        // null list skips the loop but is still passed to setmData.
                        bean.setCus_from(1);
                    }
                }

                setmData(call.getList());
            }

            @Override
            public void failed() {
                // Failing on the first page shows the no-network state and ends loading; failing
                // on a later page only marks the load as failed, so rows already shown stay.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });
        // Runs right after the request is sent and before its callback, building a new
        // DownLoadManager on every load.
        initDownloadManager();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_word_read_view1_trans;
    }


    @Override
    public void holderItem(ViewHolder holder, ExerciseListBean.ExerciseBean exerciseBean, int postion) {
        // Gives a two-digit row number that wraps at 100: position 0 gives "01", 8 gives "09", 98
        // gives "99", 99 gives "00" and 100 gives "01" again.
        String sub_script = String.valueOf((postion + 1) % 100);
        int i = Integer.valueOf(sub_script);
        if (i < 10) {
            sub_script = "0" + sub_script;
        }
        holder.setText(R.id.tv_until, sub_script);
        ProgressBar pb_process = holder.getView(R.id.pb_process);
        holder.setVisible(R.id.isNewImage, exerciseBean.isIs_new());
        holder.setText(R.id.tv_title, exerciseBean.getPaper_title());

        int process = 0;
        try {
            // exam_process is read as a fraction and truncated to a percent, so "0.456" becomes
            // 45; a parse exception is printed and leaves 0.
            process = ((int) (StringUtil.parseDouble(exerciseBean.getExam_process()) * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any started item shows progress and score; one at 0 hides them and shows the undone
        // label instead.
        if (process > 0) {
            pb_process.setVisibility(View.VISIBLE);
            // The bar is drawn one step ahead of the number, so 45 shows as 46 on the bar.
            pb_process.setProgress(process + 1);
            holder.setText(R.id.tv_process, String.format("%d%%", process))
                    .setText(R.id.tv_score, String.format("%s", process != 0 ? StringUtil.Double(exerciseBean.getScore(), "--") : "--"))
                    .setText(R.id.tv_total_score, String.format("(满分:%s)", StringUtil.Double(exerciseBean.getPaper_score(), "0.0")));//得分/满分

            holder.setVisible(R.id.layout_score, true);
            holder.setVisible(R.id.tv_process, true);
            holder.setVisible(R.id.pb_process, true)
                    .setVisible(R.id.tv_undone, false);

        } else {
            holder.setVisible(R.id.layout_score, false);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false)
                    .setVisible(R.id.tv_undone, true);

        }
        // Grades 7 and 9 get their own unit icon and bar drawable, and every other grade uses the
        // grade-8 set; a process of 99 or more switches to the _v1 drawable.
        if (bookGrade == 7) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit7);
            pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ?
                    R.drawable.turnout_progressbar_horizontal7_v1 : R.drawable.turnout_progressbar_horizontal7));
        } else if (bookGrade == 9) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit9);
            pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ?
                    R.drawable.turnout_progressbar_horizontal9_v1 : R.drawable.turnout_progressbar_horizontal9));
        } else {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit8);
            pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ?
                    R.drawable.turnout_progressbar_horizontal_v1 : R.drawable.turnout_progressbar_horizontal));
        }

        // The icon is chosen in order: locked first, then started items hide it, then a missing
        // local package shows the download icon; the pending-upload check below can still override
        // any of these.
        if (isLocked(postion)) {
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_locked_big);
            holder.setVisible(R.id.iv_icon, true);
            holder.setVisible(R.id.layout_score, false);
        } else if (process != 0) {
            holder.setVisible(R.id.iv_icon, false);
        } else if (exerciseBean.getVersion() != null) {
            // Items with a version look for a directory whose name comes from CardUtil.getDirStr
            // under the exercise folder.
            File file = new File(FileUtil.getExciseDir(), CardUtil.getDirStr(exerciseBean));
            if (file.exists() && file.isDirectory()) {
                holder.setVisible(R.id.iv_icon, false);
            } else {
                holder.setVisible(R.id.iv_icon, true);
                holder.setImageResource(R.id.iv_icon, R.mipmap.un_download);
            }
        } else {
            // Items without a version match any entry named exam_id plus "_", so id 12 matches
            // "12_a" but not "123_a"; only the first match is checked for being a directory.
            final File[] files1 = FileUtil.getExciseDir().listFiles(new FileFilter() {
                String ff = exerciseBean.getExam_id() + "_";

                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().startsWith(ff)) return true;
                    return false;
                }
            });
            if (null != files1 && files1.length > 0 && files1[0].isDirectory()) {
                holder.setVisible(R.id.iv_icon, false);
            } else {
                holder.setVisible(R.id.iv_icon, true);
                holder.setImageResource(R.id.iv_icon, R.mipmap.un_download);
            }
        }
        // Wires the click on every bind, with the same position used for the lock check.
        itemClick(holder, exerciseBean, postion);

        // 本地有待上传的答案时显示未上传图标
        if ("200".equals(exerciseBean.getStatus())) {
            if (ExamUtil.getJsonFile(mContext, exerciseBean).exists() && !StringUtil.isEmpty(exerciseBean.getExam_attend_id())) {
                holder.setVisible(R.id.iv_icon, true);
                holder.setImageResource(R.id.iv_icon, R.mipmap.weishangchuan);
            }
        }
    }


    /**
     * @param position
     * @return 是否锁定
     */
    public boolean isLocked(int position) {
        // Row locking here is keyed on the fixed SINGLE_TRANS module, while the click path checks
        // against paper_type.
        return AppUtil.isLocked(position, Constants.MODULE.SINGLE_TRANS);
    }


    /**
     * 获取分数百分比
     *
     * @param exerciseBean
     * @return
     */
    @Override
    public int getScore(ExerciseListBean.ExerciseBean exerciseBean) {
        // The ratio is score over paper score, times 100, with 0.0 and 1.0 used when a value does
        // not parse; a score of 18 out of 24 passes 75.0 to CardUtil.getScore.
        return CardUtil.getScore((StringUtil.parseDouble(exerciseBean.getScore(), 0.0) / StringUtil.parseDouble(exerciseBean.getPaper_score(), 1.0)) * 100);
    }

    @SuppressLint("CheckResult")
    @Override
    public void itemClick(final ViewHolder holder, final ExerciseListBean.ExerciseBean exerciseBean, final int postion) {
        // Only the first click in each two-second window goes through, and the subscription ends
        // when the fragment is destroyed; errors go to PLog.e.
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Paper types 5 and 413 skip the lock check; for others a locked position
                    // shows the no-card prompt and stops there.
                    if (paper_type != 5 && paper_type != 413) {
                        if (AppUtil.isLocked(postion, paper_type)) {
                            CardUtil.showNoCard(this);
                            return;
                        }
                    }
                    // The tapped item is published to ExerciseBeanLiveData before the detail
                    // request starts.
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    onItemClickEvent(exerciseBean);
                }, PLog::e);
    }

    @Override
    public void onItemClickEvent(ExerciseListBean.ExerciseBean item) {
        SkManager.getInstance().initFocesIfneed();
        // Kept in the field so that gotoRead can later branch on this item's status.
        exerciseBean = item;
        // This fragment always passes "special", so the package goes under the exercise folder and
        // enterSimuPrepare maps it to task code 2.
        loadAndDownloadData(item.getExam_id(), "special");
    }

    private void loadAndDownloadData(final String examId, final String from) {

        // The loading dialog is closed at the start of both success and failure callbacks.
        showLoadingDialog(getResources().getString(R.string.loading));

        Logger.e("from: " + from);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpUtil.getKeyUserToken());
        map.put("exam_id", examId);
        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/paper/event-detail/index"), map, new
                NetworkCallbackImp() {
                    @Override
                    public void onSuccess(String data) {
                        closeLoadingDialog();

                        // Saved before parsing, so the download listener can hand the same
                        // response and source to enterSimuPrepare.
                        mPaperDetailJsonStr = data;
                        mFrom = from;

                        JsonObject paper_info_jsonObject;
                        String package_zip_address, package_dir_string;

                        JsonObject jsonObject = JsonUtil.fromJson2JO(data);
                        if (null != jsonObject) {
                            JsonElement paper_info_element = jsonObject.get("paper_info");
                            if (null != paper_info_element) {
                                paper_info_jsonObject = paper_info_element.getAsJsonObject();
                                JsonElement package_zip_address_element = paper_info_jsonObject.get("paper_package");
                                if (null != package_zip_address_element) {
                                    package_zip_address = package_zip_address_element.getAsString();
                                    File parentDir = FileUtil.getExciseDir();
                                    // Every case uses "_" plus the exam id as the folder name;
                                    // only the parent differs, with the homework and
                                    // homework_wrong tags using their own folders and the rest the
                                    // exercise folder.
                                    switch (from) {
                                        case "simulation":
                                            parentDir = FileUtil.getExciseDir();
                                            package_dir_string = "_" + examId;
                                            break;
                                        case "special":
                                            parentDir = FileUtil.getExciseDir();
                                            package_dir_string = "_" + examId;
                                            break;
                                        case "homework":
                                            parentDir = FileUtil.getHomeWorkDir();
                                            package_dir_string = "_" + examId;
                                            break;
                                        case "homework_wrong":
                                            parentDir = FileUtil.getHomeWorkWrongDir();
                                            package_dir_string = "_" + examId;
                                            break;
                                        default:
                                            package_dir_string = "_" + examId;
                                    }

                                    File package_dir_file = new File(parentDir, package_dir_string);
                                    // Creates the target folder so that both the download and the
                                    // later unzip have somewhere to write.
                                    if (!package_dir_file.exists()) {
                                        package_dir_file.mkdirs();
                                    }
                                    String fileName = package_zip_address.substring(package_zip_address.lastIndexOf("/"));
                                    // Computes the same file the download writes to, so
                                    // onFinishDownload can unzip it by path alone.
                                    mPackageZipAbsPath = getPackageZipAbsPath(package_zip_address, package_dir_file);
                                    // The Function passes the downloaded file through unchanged;
                                    // progress and completion reach the listener built in
                                    // initDownloadManager.
                                    mDownLoadManager.download(package_zip_address, package_dir_file.getAbsolutePath(), fileName, new Function<File, File>() {
                                        @Override
                                        public File apply(File file) throws Exception {

                                            return file;
                                        }
                                    });
                                    // Returning here skips the parse-error toast, which any
                                    // missing JSON level, paper_info or paper_package falls
                                    // through to.
                                    return;
                                }
                            }
                        }

                        ToastUtil.showShort("数据解析错误");
                    }

                    @Override
                    public void onFail(int code, String result) {
                        closeLoadingDialog();
                        // Code 4001 hands the server result to enterSignInAndFinish instead of
                        // showing an error.
                        if (code == 4001) {
                            enterSignInAndFinish(result);
                        } else if (!AppUtil.isNetworkAvailable(mContext)) {
                            // With no network the retry button repeats the whole request with the
                            // same exam id and source; the other button does nothing.
                            DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    loadAndDownloadData(examId, from);
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        } else {
                            // With a network and any other code, the server's message is shown as
                            // is.
                            ToastUtil.showShort(result);
                        }
                    }
                });
    }

    private String getPackageZipAbsPath(String packageZipAddress, File destPathDir) {
        // An empty address gives "", which would make the later unzip fail and show the download
        // error.
        if (!TextUtils.isEmpty(packageZipAddress)) {
            String fileName = packageZipAddress.substring(packageZipAddress.lastIndexOf("/"));
            // A child name with a leading slash still resolves under the folder, so folder D and
            // "/a.zip" give D/a.zip.
            File file = new File(destPathDir, fileName);
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }

    //解压zip到其所在目录
    private boolean unzipFiles(String zipAbsPath) {
        File zipFile = new File(zipAbsPath);
        //获取zip所在目录
        String targetDirStr = zipFile.getParent();
        // Any extraction failure is printed and returns false, so onFinishDownload does not go
        // on to enterSimuPrepare.
        try {
            // Any extraction failure is printed and reported as false rather than thrown.
            unZipFiles(zipFile, targetDirStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //解压zipFile文件到descDir目录下
    public static void unZipFiles(File targetZipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // The canonical form of the target folder is the base every entry must stay inside.
        String basePath = pathFile.getCanonicalPath();
        ZipFile zip = new ZipFile(targetZipFile);
        try {
        Enumeration entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) (entries.nextElement());
            String zipEntryName = entry.getName();
            // Backslashes in entry names become forward slashes, so "a\\b.txt" is written as
            // descDir/a/b.txt.
            String outPath = (descDir + "/" + zipEntryName).replaceAll("\\\\", "/");
            File destFile = new File(outPath);
            // An entry that resolves outside the base, such as "../x.txt", throws and stops the
            // whole extraction; files written before it are left in place.
            if (!destFile.getCanonicalPath().startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + zipEntryName);
            }
            InputStream in = zip.getInputStream(entry);
            try {
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
            if (new File(outPath).isDirectory()) {
                continue;
            }

            OutputStream out = new FileOutputStream(destFile);
            try {
            // Copies in 8196-byte chunks until read returns no more bytes.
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
            // The zip is closed whether extraction finishes or throws.
            zip.close();
        }
    }


    @Override
    public void onEvent(BookChangedBus event) {
        // An Integer payload updates bookGrade before the parent handles the event, so rows drawn
        // afterwards use that grade's icons and bar drawables.
        if (event.getBean() != null && event.getBean() instanceof Integer) {
            bookGrade = (int) event.getBean();
        }
        super.onEvent(event);
    }


    @Override
    public void gotoRead(final ExerciseDeatailBean call, String path) {
        // The detail is published to ExerciseDetailLiveData before routing, so every destination
        // below can read it.
        ExerciseDetailLiveData.getInstance().setValue(call);
        // Branches on the last tapped item, not on the detail passed in: status "201" opens the
        // finished-detail page.
        if ("201".equals(exerciseBean.getStatus())) {
            ARouter.getInstance()
                    .build("/exercise/transEndDetail")
                    .withInt("paper_type", paper_type)
                    .withString("qs_type", qs_type)
                    .withString("exam_id", String.valueOf(exerciseBean.getExam_id()))
                    .navigation();
        } else if ("200".equals(exerciseBean.getStatus()) &&
                !StringUtil.isEmpty(exerciseBean.getExam_attend_id())) {
            // Status "200" with an attend id and a saved answer file opens the waiting page;
            // without the file it falls back to routePath like any other status.
            if (ExamUtil.getJsonFile(mContext, exerciseBean).exists()) {
                ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                ARouter.getInstance()
                        .build("/exercise/transWaitEnd")
                        .withString("qs_type", qs_type)
                        .withInt("paper_type", paper_type)
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build(routePath)
                        .withString("qs_type", qs_type)
                        .withInt("paper_type", paper_type)
                        .withBoolean("isFinish", false)
                        .withString("from", from)
                        .withString("key", path)
                        .navigation();
            }
        } else {
            // Every other status opens routePath with the given path as the key and isFinish set
            // to false.
            ARouter.getInstance()
                    .build(routePath)
                    .withString("qs_type", qs_type)
                    .withInt("paper_type", paper_type)
                    .withBoolean("isFinish", false)
                    .withString("from", from)
                    .withString("key", path)
                    .navigation();
        }


    }


    protected void initDownloadManager() {
        // The listener drives one progress dialog and, on success, the unzip and the screen
        // change, using fields set by the detail request.
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // The dialog is built only when none exists and a context is available; tapping it
                // disposes the running download.
                if (null == mSimuDownloadProcessDialog && null != mContext) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mContext);
                    mSimuDownloadProcessDialog.setOnClick(view -> mDownLoadManager.dispose());
                }
                if (null != mSimuDownloadProcessDialog && !mSimuDownloadProcessDialog.isShowing()) {
                    // An exception from show is printed rather than thrown, so the download
                    // carries on without a dialog.
                    try {
                        mSimuDownloadProcessDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress is dropped once the dialog has been cleared or the context is gone.
                if (null == mSimuDownloadProcessDialog || null == mContext) {
                    return;
                }

                mSimuDownloadProcessDialog.setProgress(progress);
            }

            @Override
            public void onFinishDownload(File file) {
                //解压后进入准备答题或上传答案页面
                boolean unzipped = unzipFiles(mPackageZipAbsPath);

                if (null != mSimuDownloadProcessDialog && null != mContext) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                if (!unzipped) {
                    ToastUtil.showShort("下载出错！");
                    return;
                }
                enterSimuPrepare(mPaperDetailJsonStr, mFrom);
            }

            @Override
            public void onFail(Throwable throwable) {
                Logger.e("onFail: " + throwable.getMessage());


                // A failed download only clears the dialog and shows the error; nothing is
                // unzipped and nothing is opened.
                if (null != mSimuDownloadProcessDialog) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }


    private void enterSimuPrepare(String paperDetailJsonStr, String from) {
        Logger.e("from: " + from);
        int from_number = -1;
        // Maps the source tag to a number: "simulation" 1, "special" 0, "homework" 2,
        // "homework_wrong" 3, and anything else -1.
        switch (from) {
            case "simulation":

                from_number = 1;
                break;
            case "special":
                from_number = 0;
                break;
            case "homework":
                from_number = 2;
                break;
            case "homework_wrong":
                from_number = 3;
                break;
        }
        // The task code defaults to 2 and becomes 3 for homework and 4 for homework_wrong, so
        // "special" from this fragment gives 2.
        int isTaskExe = 2;
        switch (from_number) {
            case 2:
                isTaskExe = 3;
                break;
            case 3:
                isTaskExe = 4;
                break;
        }
        // A new id for each navigation, written to the log and passed to whichever navigator is
        // built.
        String traceId = UUID.randomUUID().toString();

        // 判断是否有上传答案界面的json  如果有 直接进入上传界面
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperDetailJsonStr);
        // The detail response must hold an exam_attend object here; a missing one throws instead
        // of falling back.
        JsonObject exam_attend = jsonObject.get("exam_attend").getAsJsonObject();
        JsonElement exam_attend_id_e = exam_attend.get("exam_attend_id");
        if (null != exam_attend_id_e) {
            int exam_attend_id = exam_attend_id_e.getAsInt();
            // The saved-answer file is found by the attend's exam id together with the task code,
            // so the same exam keeps separate answers per source.
            File answerFile = ExamUtil.getJsonFile1(mContext, exam_attend.get("exam_id").getAsInt() + "", isTaskExe);

            String localExamJson = FileUtil.readTextFile(answerFile);
            // 本地是否有保存答案
            if (answerFile.exists()) {
                AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", traceId, "跳转到上传答案页面", localExamJson);
                WaitPaperSubmitNavi waitPaperSubmitNavi = new WaitPaperSubmitNavi(paperDetailJsonStr, from, mCanRedo, traceId, 1, 1);
                waitPaperSubmitNavi.setSimuSaveAnswerParamsListJson(localExamJson);
                waitPaperSubmitNavi.setExamAttendId(exam_attend_id);
                // Navigation is skipped without a context, as it is in the other two branches.
                if (null != mContext) {
                    Intent intent = new Intent(mContext, WaitPaperSubmitActivity.class);
                    intent.putExtra("navigator", waitPaperSubmitNavi);
                    mContext.startActivity(intent);
                }
            } else {
                AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", traceId, "跳转到准备答题页面", paperDetailJsonStr);
                SimuPrepareNavi simuPrepareNavi = new SimuPrepareNavi(paperDetailJsonStr, from, mCanRedo, traceId, 1, 1);
                if (null != mContext) {
                    Intent intent = new Intent(mContext, SimuPrepareActivity.class);
                    intent.putExtra("navigator", simuPrepareNavi);
                    mContext.startActivity(intent);
                }
            }

        } else {
            // With no exam_attend_id in the response the prepare screen opens without any
            // answer-file check.
            AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", traceId, "跳转到准备答题页面", paperDetailJsonStr);
            SimuPrepareNavi simuPrepareNavi = new SimuPrepareNavi(paperDetailJsonStr, from, mCanRedo, traceId, 1, 1);
            if (null != mContext) {
                Intent intent = new Intent(mContext, SimuPrepareActivity.class);
                intent.putExtra("navigator", simuPrepareNavi);
                mContext.startActivity(intent);
            }
        }
    }
}

/*
 * Shows the exam and homework items of one package as a list and starts the chosen item when it is
 * tapped. The rows come only from a HomeworkPackageDetailEvent; paging is off and loadData does
 * nothing. Each row is styled from its status, progress and exam mode. A tap first loads that
 * item's setting through the presenter, and the setting's click type decides the next step: open a
 * web page or mini-program, show a message or card prompt, or run onItemClickEvent.
 * onItemClickEvent branches on paper type: types 2 and 3 download and unzip a package zip before
 * opening the prepare or report screen, and other types download assets and then navigate by
 * route. The tap handler, network callbacks and download listener share the selected row, the
 * setting, the trace id and the downloaded JSON through fields, so the setting must load before
 * onItemClickEvent runs.
 */
package com.zenlador.es.student.fragment.homework;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.bus.HomeworkPackageDetailEvent;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.UniappCheckUpdateUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuSchoolReportNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;
import com.zenlador.es.student.main.homepage.view.dialog.SimuDownloadProcessDialog;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.HomeWorkTabLayoutPresenter;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each row is an ExamDetailListModel from the package's exam batch, bound by holderItem with
 * layout_tab_homework_a.
 */
public class HomeWorkTabLayoutFragment extends BasePageListFragment<HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel> {

    /**
     * 作业考试入口
     */
    private String mFrom = "homework";
    /**
     * 作业  不限次  重测
     */
    private boolean mCanRedo = true;
    /**
     * A new random UUID is made on each onItemClickEvent and passed to insertLog and to both
     * navigators, so the screens opened for one start share an id.
     */
    private String mTraceId;
    /**
     * Created in onInitData and used by every load and download path, and again in onDestroy.
     */
    HomeWorkTabLayoutPresenter presenter;

    /**
     * Set by the setting callback on each tap. onItemClickEvent, afterFinishDownload and
     * handleHomework read it without a null check, so it must be loaded before they run.
     */
    private HomeworkPackageSettingBean.ExamConfigBean mSettingBean;
    /**
     * Parsed from the event-detail response for paper types 2 and 3. afterFinishDownload reads
     * show_grades from its exam_attend.
     */
    private ExerciseDeatailBean mEventDetailBean;

    /**
     * Created lazily when a download starts and set back to null when the download finishes or
     * fails, so each download gets a fresh dialog.
     */
    SimuDownloadProcessDialog mSimuDownloadProcessDialog;
    /**
     * Built in the constructor so it exists before any tap, and disposed in onDestroy.
     */
    DownLoadManager mDownLoadManager;
    /**
     * The local path of the package zip, set just before the download begins and read by
     * onFinishDownload to find the file to unzip.
     */
    private String mPackageZipAbsPath;
    /**
     * Reset to false at the start of each unzip and set to true only when FileUtil.unZipFiles
     * throws IOException.
     */
    private boolean mUnzipFailed;

    /**
     * mContext may still be null when the manager is built, which is why its listener checks
     * mContext before it touches the dialog.
     */
    public HomeWorkTabLayoutFragment() {
        initDownloadManager();
    }

    /**
     * Delivered on the main thread because it replaces the rows that the list shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeworkPackageDetailEvent event) {
        if (event instanceof HomeworkPackageDetailEvent) {
            mData.clear();
            // The list now holds exactly the exam list of the event's batch detail, and nothing
            // from earlier events.
            setmData(event.getDetailBean().getExamBatchDetail().getExamList());
        }

    }

    /**
     * Binding runs in order: common text and progress, visibility by status, the status badge,
     * then exam-mode styling. The later steps override the earlier ones, so exam mode 2 hides
     * progress even for an unfinished row.
     */
    @Override
    protected void holderItem(ViewHolder holder, final HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel examDetailModel, final int postion) {
        holder.setText(R.id.tv_nohomwork_info, examDetailModel.getExamName());
        holder.setText(R.id.tv_type, examDetailModel.getPaperTypeTitle());
        // examProcess is a numeric string; "35.5" is shown as "35.5%".
        holder.setText(R.id.tv_process,String.format("%s%%",examDetailModel.getExamProcess()));

        // Rounds the same string for the bar: "35.5" gives 36. A non-numeric or null value makes
        // parseDouble throw.
        holder.setProgress(R.id.pb_process, (int) Math.round(Double.parseDouble(examDetailModel.getExamProcess())));

        // 得分率
        String ratioScore = "得分率: " + examDetailModel.getRatioScore() + "%";
        // For a rate of 80 the text is "得分率: 80%", 8 characters long.
        SpannableString spanString = new SpannableString(ratioScore);
        // The first span covers indexes 0 to 4, the label and its colon. Index 4 is the space,
        // which keeps the default size. The second span covers 5 to 8, the digits and percent
        // sign.
        spanString.setSpan(new AbsoluteSizeSpan(12, true),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前4个字符的大小12sp（不用乘以density）
        spanString.setSpan(new AbsoluteSizeSpan(14, true),
                5, ratioScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置数字及百分号的大小14sp（不用乘以density）
        holder.setText(R.id.tv_score_rate, spanString);

        // 是否达标
        if (examDetailModel.isShowMeetStandards()) { // 显示达标信息
            holder.setVisible(R.id.tv_isMeetStander,true);
            if (examDetailModel.isMeetStandards()) { // 已达标
                holder.setText(R.id.tv_isMeetStander, "・已达标");
                holder.setTextColor(R.id.tv_isMeetStander,mContext.getResources().getColor(R.color.color_14cc2d));
            } else {
                holder.setText(R.id.tv_isMeetStander, "・未达标");
                holder.setTextColor(R.id.tv_isMeetStander,mContext.getResources().getColor(R.color.color_ff3636));
            }
        } else {
            holder.setVisible(R.id.tv_isMeetStander,false);
        }

        // A finished row (status 2) shows only its score rate. Other rows show the progress bar,
        // percent and divider only when progress is above zero, and show nothing extra at zero.
        if (examDetailModel.getStatusType() == 2) {
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false);
            holder.setVisible(R.id.tv_complete_percent, false);
            holder.setVisible(R.id.tv_score_rate, true);
            holder.setVisible(R.id.line_view, true);
        } else {
            if (Double.parseDouble(examDetailModel.getExamProcess()) > 0) {
                holder.setVisible(R.id.tv_score_rate,false);
                holder.setVisible(R.id.tv_process, true);
                holder.setVisible(R.id.pb_process, true);
                holder.setVisible(R.id.tv_complete_percent, true);
                holder.setVisible(R.id.line_view, true);
            } else {
                holder.setVisible(R.id.tv_score_rate,false);
                holder.setVisible(R.id.tv_process, false);
                holder.setVisible(R.id.pb_process, false);
                holder.setVisible(R.id.tv_complete_percent, false);
                holder.setVisible(R.id.line_view, false);
            }
        }

        // The badge text always comes from getStatusTypeStr, and only the drawable changes: 2
        // complete, 3 undo, 4 and 5 make-up, and 1 or any unknown value uncomplete.
        switch (examDetailModel.getStatusType()) {
            case 1:
            default:
                holder.setText(R.id.tv_status, examDetailModel.getStatusTypeStr())
                        .setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_uncomplete);
                break;
            case 2:
                //已完成
                holder.setText(R.id.tv_status, examDetailModel.getStatusTypeStr())
                        .setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_complete);
                break;
            case 4:
            case 5:
                // 可补做
                holder.setText(R.id.tv_status, examDetailModel.getStatusTypeStr())
                        .setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_can_make_up);
                break;
            case 3:
                holder.setText(R.id.tv_status, examDetailModel.getStatusTypeStr())
                        .setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_undo);
                break;
        }

        // 非考试业务
        if (examDetailModel.getExamMode() == 1) {

            // Exam mode 1 is the plain homework style, with no grade hint.
            holder.setBackgroundRes(R.id.ll_item,R.drawable.bg_layout_main8);
            holder.setBackgroundRes(R.id.tv_type,R.drawable.bg_homework_type_icon);
            holder.setTextColor(R.id.tv_type,getResources().getColor(R.color.color_0bb6fd));
            holder.setVisible(R.id.tv_can_view_grade, false);

            // Resets the title, divider and percent colours, because a recycled holder may still
            // carry the white colours of an online-exam row.
            holderNormalItem(holder);

            //  考试业务
        } else if (examDetailModel.getExamMode() == 2) {
            // Exam mode 2 hides the score rate and progress views that the status block may have
            // just shown, and shows the grade hint instead.
            holder.setVisible(R.id.tv_can_view_grade, true);
            // 可查看成绩
            holder.setVisible(R.id.tv_score_rate, false);  // 隐藏和状态、得分率、百分号
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false);
            holder.setVisible(R.id.tv_complete_percent, false);
            holder.setVisible(R.id.line_view, false);
            // Shows whether the score is already published, using isExamModeOpenScore.
            holder.setText(R.id.tv_can_view_grade, !examDetailModel.isExamModeOpenScore() ? "尚未公布成绩" : "可查看成绩");
            // item 背景 右上角提示
            holder.setBackgroundRes(R.id.tv_type,R.drawable.bg_layout_ef_c2_exam_mode);
            holder.setTextColor(R.id.tv_type,getResources().getColor(R.color.color_ff3636));

            // An online exam (1) uses the online background with white text. Any other value is
            // treated as offline.
            if (examDetailModel.getOnlineExam() == 1) {// 线上考试
                holderOnlineItem(holder);

            } else {// 线下考试
                holderNormalItem(holder);

                // These run after holderNormalItem, so the exam-mode background and dark type
                // colour replace the ones it just set.
                holder.setBackgroundRes(R.id.ll_item,R.drawable.bg_layout_main_exam_mode);
                holder.setTextColor(R.id.tv_type,getResources().getColor(R.color.color_262626));
            }
        }
    }

    /**
     * 线上考试样式
     *
     * @param holder holder
     */
    private void holderOnlineItem(ViewHolder holder) {
        // Sets the same views that holderNormalItem sets, so a recycled holder can move between
        // the two styles without leftover colours.
        holder.setBackgroundRes(R.id.ll_item,R.drawable.bg_layout_main_online_exam_mode);
        Resources resources = getResources();
        holder.setTextColor(R.id.tv_nohomwork_info,resources.getColor(R.color.colorWhite));
        holder.setBackgroundColor(R.id.line_view,resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_complete_percent,resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_process_info,resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_can_view_grade,resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_type,resources.getColor(R.color.color_ff3636));

    }

    /**
     * 普通样式（非考试及线下考试）
     */
    private void holderNormalItem(ViewHolder holder) {
        // Also used for offline exams. The caller then replaces this background and the type
        // colour.
        holder.setBackgroundRes(R.id.ll_item,R.drawable.bg_layout_main8);
        Resources resources = getResources();
        holder.setTextColor(R.id.tv_nohomwork_info,resources.getColor(R.color.color_262626));
        holder.setBackgroundColor(R.id.line_view,resources.getColor(R.color.color_d8d8d8));
        holder.setTextColor(R.id.tv_complete_percent,resources.getColor(R.color.color_262626));
        holder.setTextColor(R.id.tv_process_info,resources.getColor(R.color.color_737373));
        holder.setTextColor(R.id.tv_can_view_grade,resources.getColor(R.color.color_ff3636));
        holder.setTextColor(R.id.tv_type,resources.getColor(R.color.color_262626));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_tab_homework_a;
    }

    @Override
    protected void onInitView(View rootView) {
        // Pull-to-refresh and load-more are both off; rows arrive only through onMessageEvent.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }


    @Override
    protected void onInitData() {
        // The presenter is created here rather than in the constructor, and onDestroy dereferences
        // it, so this must run before the fragment is destroyed.
        presenter = new HomeWorkTabLayoutPresenter(this);

        setOnItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Stored before the async setting load, so later callbacks (the status-4 check,
                // afterFinishDownload) read the row tapped last.
                mSelctedHomeWorkBean = mData.get(position);
                showLoadingDialog("加载中...");
                // The loading dialog opened above is closed on every branch below and in failed().
                presenter.loadHomeworkPackageSetting(mData.get(position).getAttendId(), new MyCallBack<HomeworkPackageSettingBean.ExamConfigBean>() {
                    @Override
                    public void callback(HomeworkPackageSettingBean.ExamConfigBean bean) {
                        mSettingBean = bean;
                        // Copies the configured time limit onto the row bean, and the speed
                        // setting is saved under the key "examSpeed".
                        mSelctedHomeWorkBean.setTakeTimeSeconds(mSettingBean.getTakeTimeSeconds());
                        // 配置的播放速度
                        SpUtil.saveFloat("examSpeed", mSettingBean.getAudioSpeedSetting());

                        // Click types: 5 opens a URL or mini-program, 4 checks the result gate, 3
                        // starts or redoes the item, 2 shows the server message, 1 means no card,
                        // and anything else asks the user to upgrade.
                        switch (mSettingBean.getHomeworkClickType().getType()){
                            case 5://网页跳转或者uniapp跳转
                                UserInfoV3Bean userInfoV3Bean = EsStudentApp.getInstance().getInfoV3Bean();
                                String url = mSettingBean.getHomeworkClickType().getUrl();
                                // Appends the user's JWT as a token parameter to the configured
                                // URL.
                                url = StringUtil.getUrlwithParam(url,"token="+ userInfoV3Bean.getJwt_token());
                                // Any URL containing "http" opens in the in-app web page route.
                                // This test runs before the mini-program prefixes are checked.
                                if(url.contains("http")) {
                                    closeLoadingDialog();
                                    ARouter.getInstance().build("/personal/agreement")
                                            .withString("title", "模考成绩")
                                            .withString("url", url).navigation();
                                }else if(url.startsWith("uniapp:/") || url.startsWith("/")){//unimpsdk跳转
                                    // A "uniapp:/" prefix is 8 characters, so
                                    // "uniapp:/pages/index" becomes "pages/index". A path that
                                    // starts with "/" is passed unchanged.
                                    String uniAppUrl = url;
                                    if(url.startsWith("uniapp:/")) {
                                         uniAppUrl = url.substring(8);
                                    }
                                    UniappCheckUpdateUtil uniappCheckUpdateUtil = new UniappCheckUpdateUtil(mContext);
                                    // ensureReady is asynchronous, so the dialog is shown again
                                    // until success or failed closes it.
                                    showLoadingDialog("加载中...");
                                    String finalUniAppUrl = uniAppUrl;
                                    uniappCheckUpdateUtil.ensureReady(new UniappCheckUpdateUtil.CheckUpdateListener() {
                                        @Override
                                        public void success() {
                                            closeLoadingDialog();
                                            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                            configuration.path = finalUniAppUrl;
                                            // A failure to open the mini-program is logged and shown;
                                            // the loading dialog is already closed at this point.
                                            try {
                                                DCUniMPSDK.getInstance().openUniMP(mContext, "__UNI__XXXXXXX",configuration);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ToastUtil.showShort("打开失败");
                                            }
                                        }

                                        @Override
                                        public void failed() {
                                            closeLoadingDialog();
                                        }
                                    });

                                }else {
                                    // A URL with neither form gets the upgrade prompt.
                                    closeLoadingDialog();
                                    Toast.makeText(mContext, "版本过低，请升级", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 4:
                                // When getRxPermissions returns null, the dialog is closed and
                                // nothing else happens.
                                if (getRxPermissions() != null) {
                                    closeLoadingDialog();
                                    // The lambda runs through PermissionsUtil for the permission
                                    // set Constants.PERMISSIONS_READ_WIRTE_AUDIO.
                                    new PermissionsUtil(getActivity(), Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                                            () -> {
                                                // When results may not be shown (0) or scoring is
                                                // still running (1), the no-grade page opens with
                                                // the scoring flag. Otherwise the item starts.
                                                if (mSettingBean.getCanShowExamResults() == 0 || mSettingBean.getIsExamModeScoring() == 1) {
                                                    ARouter.getInstance().build("/homewor/noshowgrade")
                                                            .withInt("isScoring",mSettingBean.getIsExamModeScoring())
                                                            .navigation();
                                                } else {
                                                    closeLoadingDialog();
                                                    onItemClickEvent(mData.get(position));
                                                }
                                            });
                                }else {
                                    closeLoadingDialog();
                                }
                                break;
                            case 3:
                                if (getRxPermissions() != null) {
                                    closeLoadingDialog();
                                    new PermissionsUtil(getActivity(), Constants.PERMISSIONS_READ_WIRTE_AUDIO,
                                            () -> {
                                                // Status 4 is a one-time make-up, so the user must
                                                // confirm first. Only the yes button starts the
                                                // item.
                                                if (mSelctedHomeWorkBean.getStatusType().intValue() == 4) {
                                                    DialogUtil.showDialog(mContext, "补交机会只有一次，完成后将不能再次练习，请认真完成", "确定", "取消", new DialogUtil.OnClickYesListener() {
                                                        @Override
                                                        public void noListener() {
                                                            closeLoadingDialog();
                                                        }

                                                        @Override
                                                        public void yesListener() {
                                                            closeLoadingDialog();
                                                            onItemClickEvent(mData.get(position));

                                                        }

                                                    });
                                                } else {
                                                    closeLoadingDialog();
                                                    onItemClickEvent(mData.get(position));
                                                }
                                            });
                                }else {
                                    closeLoadingDialog();
                                }
                                break;
                            case 2:
                                closeLoadingDialog();
                                // Shows the server-supplied message. Neither button does anything
                                // beyond the dialog's own handling.
                                DialogUtil.showconfirmfDialog(mContext, "温馨提示",
                                        mSettingBean.getHomeworkClickType().getMsg(), "确定", new DialogUtil.OnClickYesListener() {
                                            @Override
                                            public void noListener() {
                                            }

                                            @Override
                                            public void yesListener() {
                                            }
                                        }
                                );
                                break;
                            case 1://未办卡
                                closeLoadingDialog();
                                // Click type 1 is the no-card case.
                                CardUtil.showNoCard(HomeWorkTabLayoutFragment.this);
                                break;
                            default:
                                closeLoadingDialog();
                                Toast.makeText(mContext, "版本过低，请升级", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void failed() {
                        // A failed setting load only closes the dialog; nothing is navigated.
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    /**
     * Empty on purpose of the data flow: the list is filled only by onMessageEvent.
     */
    @Override
    protected void loadData(int page) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops LiveData updates, cancels any running package download and releases presenter
        // resources; presenter is set in onInitData.
        mDownLoadManager.dispose();
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        presenter.mBaseFragmentTabPresenter.destory();
    }

    public void onItemClickEvent(HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel examDetailModel) {
        // A fast repeat tap returns with no message and no trace id.
        if (AppUtil.isFastDoubleClick()) return;
        mTraceId = UUID.randomUUID().toString();
        SkManager.getInstance().initFocesIfneed();

        // paperType is compared as a string, so type 2 is "2".
        String paperType = "" + examDetailModel.getPaperType();
        if ("2".equals(paperType) || "3".equals(paperType)) {

            // 考试提前交卷-离线时,进入报告页面
            if (2 == examDetailModel.getExamMode() && mSettingBean.getHomeworkClickType().getType() == 3 && examDetailModel.isOfflineScore()) {
                // An exam (mode 2) of click type 3 with an offline score goes straight to the
                // presenter's report flow and skips the package download.
                presenter.requestEventHomeworkDetail(examDetailModel);
                return;
            }

            // The request sends the stored user token and the exam id.
            String token = SpUtil.getKeyUserToken();
            String exam_id = examDetailModel.getExamId() + "";
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("exam_id", exam_id);

            String pathUrl = NetworkAddress.addHostTo("/v3/homework/student/event/detail");
            NetworkHelper.getInstance().getAsyncParams(pathUrl, params, new NetworkCallbackImp() {
                @Override
                public void onSuccess(String data) {
                    closeLoadingDialog();
                    // The raw JSON is kept because both navigators receive it as a string, not as
                    // the parsed bean.
                    mHomeworkDetailJsonStr = data;
                    //成功返回
                    mEventDetailBean = GsonUtil.parseJson(data, ExerciseDeatailBean.class);
                    // For exam 123 the folder is "_123" under the homework directory. mFrom stays
                    // "homework" in this class, so this is the same folder that
                    // downloadResourceAndAnswer uses.
                    String eventPackageName = "_" + exam_id;
                    File exciseDir = new File(FileUtil.getHomeWorkDir(), eventPackageName);
                    // When every paper asset is already present, navigation happens at once and no
                    // zip is downloaded.
                    if (FileUtil.areAllAssetsDownloaded(exciseDir, mEventDetailBean.getPaper_info().getPaper_assets())) { // 跳转
                        afterFinishDownload();
                        return;
                    }
                    downloadResourceAndAnswer(data, exam_id);
                }

                @Override
                public void onFail(int code, String reason) {
                    closeLoadingDialog();
                    switch (code) {
                        // Code 4001 sends the user to sign-in with the server's reason.
                        case 4001:
                            enterSignInAndFinish(reason);
                            break;
                        default:
                            // 判断 网络 退出加载框
                            if (!AppUtil.isNetworkAvailable(mContext)) {
                                DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                                    @Override
                                    public void yesListener() {
                                        onItemClickEvent(examDetailModel);
                                    }

                                    @Override
                                    public void noListener() {
                                    }
                                });
                                return;
                            }
                            // When the network is up, the server's reason is shown.
                            ToastUtil.showShort(reason);
                            break;
                    }
                }
            });

            return;
        }

        // Dubbing (type 8) uses its own detail call and three files, not the package zip.
        if ("8".equals(paperType)) {
            presenter.loadHomeoworkDubingDetail("" + examDetailModel.getExamId(), new MyCallBack<ExerciseDeatailBean>() {
                @Override
                public void callback(ExerciseDeatailBean call) {
                    closeLoadingDialog();

                    // Published to ExerciseDetailLiveData so the screens opened next can read it.
                    ExerciseDetailLiveData.getInstance().setValue(call);

                    File homeworkDir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("" + examDetailModel.getExamId()));
                    // Only the first paper detail is used. An empty list makes get(0) throw.
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetail = call.getPaper_info().getPaper_detail().get(0);
                    // 文件名 -> 下载地址
                    Map<String, String> fileMap = new HashMap<>();
                    // The map is keyed by file name, the last path segment. Two URLs with the same
                    // name keep only the later entry.
                    fileMap.put(new File(paperDetail.getImg_source_content()).getName(), paperDetail.getImg_source_content());
                    fileMap.put(new File(paperDetail.getOriginal_source_content()).getName(), paperDetail.getOriginal_source_content());
                    fileMap.put(new File(paperDetail.getV_source_content()).getName(), paperDetail.getV_source_content());
                    boolean allDownloaded = FileUtil.areAllAssetsDownloaded(homeworkDir, fileMap);
                    // videoFile is used only in the debug log below.
                    File videoFile = new File(homeworkDir, new File(paperDetail.getV_source_content()).getName());
                    if (allDownloaded) {
                        Log.d("TAG", "callback: " + videoFile.getPath());
                        gotoResult(examDetailModel);
                    } else {
                        // Downloads the image, original and video files, then navigates. The
                        // Integer in the callback is ignored.
                        presenter.mBaseFragmentTabPresenter.downloadFile(fileMap, CardUtil.getHomeWorkDirStrWithExamId("" + examDetailModel.getExamId()), "" + examDetailModel.getExamId(), new MyCallBack<Integer>() {
                            @Override
                            public void callback(Integer integer) {
                                gotoResult(examDetailModel);
                            }
                        });
                    }
                }
            });
            return;
        }

        //加载试卷
        presenter.mBaseFragmentTabPresenter. loadHomeWorkDetail(examDetailModel, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                closeLoadingDialog();

                ExerciseDetailLiveData.getInstance().setValue(call);

                // When hwNext is false for this detail, the item opens directly. Otherwise assets
                // are downloaded first.
                if(!AppUtil.hwNext(call)){
                    gotoResult(examDetailModel);

                }else{
                    downloadAndJump(call,examDetailModel);
                }

            }

        });
    }

    /**
     * Opens the report screen only while the host activity exists and is not finishing.
     */
    private void enterSchoolReport(String eventDetailStr, int examMode, int showGrade) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            SimuSchoolReportNavi navigator = new SimuSchoolReportNavi(eventDetailStr, mFrom, mCanRedo, mTraceId, examMode, showGrade);
            Intent intent = new Intent(activity, SimuSchoolReportActivity.class);
            intent.putExtra("navigator", navigator);
            activity.startActivity(intent);
        }
    }

    /**
     * Set in the event-detail onSuccess and read by afterFinishDownload after the download and
     * unzip.
     */
    private String mHomeworkDetailJsonStr;
    /**
     * Set on each tap before the setting loads.
     */
    private HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel mSelctedHomeWorkBean;

    /**
     * Reads the zip URL from paper_info.paper_package. If the body, paper_info or paper_package is
     * missing, it shows a parse-error toast and stops.
     */
    private void downloadResourceAndAnswer(String data, String exam_id) {

        JsonObject jsonObject = JsonUtil.fromJson2JO(data);
        if (jsonObject == null) {
            ToastUtil.showShort("数据解析错误");
            return;
        }
        JsonElement paperInfo = jsonObject.get("paper_info");
        if (paperInfo == null) {
            ToastUtil.showShort("数据解析错误");
            return;
        }
        JsonObject paperInfoObject = paperInfo.getAsJsonObject();
        JsonElement paperPackageJO = paperInfoObject.get("paper_package");
        if (paperPackageJO == null) {
            ToastUtil.showShort("数据解析错误");
            return;
        }
        String zipAddress = paperPackageJO.getAsString();

        File targetDir;
        // The base folder depends on mFrom. With the default "homework" it is the homework
        // directory plus "_" and the exam id.
        switch (mFrom) {
            case "simulation":
            case "special":
                targetDir = new File(FileUtil.getExciseDir(), "_" + exam_id);
                break;
            case "homework_wrong":
                targetDir = new File(FileUtil.getHomeWorkWrongDir(), "_" + exam_id);
                break;
            case "homework":
            default:
                //作业包范围
                targetDir = new File(FileUtil.getHomeWorkDir(), "_" + exam_id);
                break;
        }
        // The folder is created first so the downloaded zip has somewhere to go. The mkdirs result
        // is ignored.
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // Keeps the leading slash: ".../pkg/abc.zip" gives "/abc.zip", which is used as the
        // download file name. A URL with no "/" makes substring(-1) throw.
        String substring = zipAddress.substring(zipAddress.lastIndexOf("/"));
        // Computed before the download starts because onFinishDownload needs it to find the zip.
        mPackageZipAbsPath = getPackageZipAbsPath(zipAddress, targetDir);

        mDownLoadManager.download(zipAddress, targetDir.getAbsolutePath(), substring, new Function<File, File>() {
            @Override
            public File apply(File file) throws Exception {
                return file;
            }
        });


    }

    /**
     * new File(targetDir, "/abc.zip") resolves to targetDir/abc.zip, the same file the download
     * writes. An empty or null URL returns "".
     */
    private String getPackageZipAbsPath(String zipAddress, File targetDir) {
        String path = "";
        if (!TextUtils.isEmpty(zipAddress)) {
            String substring = zipAddress.substring(zipAddress.lastIndexOf("/"));
            File target = new File(targetDir, substring);
            return target.getAbsolutePath();
        }
        return path;
    }

    /**
     * Extracts into the zip's own folder, so the assets end up next to the package. Only
     * IOException is caught.
     */
    private void unzipFiles(String packageZipAbsPath) {
        File srcFile = new File(packageZipAbsPath);

        String targetDir = srcFile.getParent();
        mUnzipFailed = false;
        try {
            FileUtil.unZipFiles(srcFile, targetDir);
        } catch (IOException e) {
            mUnzipFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * One listener serves every package download this fragment starts.
     */
    private void initDownloadManager() {
        mDownLoadManager = new DownLoadManager(new ProgressListener() {
            @Override
            public void onStartDownload() {
                // The dialog is built only when a context is available. Its click handler calls
                // dispose on the download manager.
                if (mSimuDownloadProcessDialog == null && mContext != null) {
                    mSimuDownloadProcessDialog = new SimuDownloadProcessDialog(mContext);
                    mSimuDownloadProcessDialog.setOnClick(view -> {
                        mDownLoadManager.dispose();
                    });
                }
                // Not shown a second time if it is already on screen.
                if (mSimuDownloadProcessDialog != null && !mSimuDownloadProcessDialog.isShowing()) {
                    mSimuDownloadProcessDialog.show();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (mSimuDownloadProcessDialog != null && mContext != null) {
                    mSimuDownloadProcessDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(File response) {
                // Unzips before dismissing the dialog and navigating, so the next screen finds the
                // extracted files. If unzipping fails, an error toast is shown and no navigation
                // happens.
                unzipFiles(mPackageZipAbsPath);
                // Cleared to null so the next download builds a new dialog.
                if (mSimuDownloadProcessDialog != null && mContext != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                if (mUnzipFailed) {
                    ToastUtil.showShort("文件解压失败！");
                    return;
                }
                afterFinishDownload();
            }

            @Override
            public void onFail(Throwable throwable) {
                // A failure logs the message, closes the dialog and shows a toast. Nothing
                // retries.
                Logger.e("onFail: " + throwable.getMessage());
                if (mSimuDownloadProcessDialog != null && mContext != null) {
                    mSimuDownloadProcessDialog.dismiss();
                    mSimuDownloadProcessDialog = null;
                }
                ToastUtil.showShort("下载出错！");
            }
        });
    }

    /**
     * Reached from the cache-hit path or after a successful unzip. Click type 3 opens the prepare
     * screen, and any other type opens the report screen. Both need the JSON, selected row and
     * event bean from the same start.
     */
    private void afterFinishDownload() {
        if (mSettingBean.getHomeworkClickType().getType() == 3) {
            enterSimuPrepare(mHomeworkDetailJsonStr, mFrom, mSelctedHomeWorkBean.getExamMode(), mEventDetailBean.getExam_attend().getShow_grades());
        } else {
            enterSchoolReport(mHomeworkDetailJsonStr, mSelctedHomeWorkBean.getExamMode(), mEventDetailBean.getExam_attend().getShow_grades());
        }
    }

    private void enterSimuPrepare(String exerciseDetail, String from, int examMode, int showGrade) {
        // insertLog records this page change under the current trace id, together with the detail
        // JSON.
        String showMsg = "跳转到准备答题页面";
        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class",
                mTraceId, showMsg, exerciseDetail);

        SimuPrepareNavi navigator = new SimuPrepareNavi(exerciseDetail, from, mCanRedo, mTraceId, examMode, showGrade);
        // The time limit is added only when a setting is loaded.
        if (mSettingBean != null) {
            navigator.setTakeTimeSeconds(mSettingBean.getTakeTimeSeconds());
        }
        // The screen is started from mContext, and only when it is non-null.
        if (mContext != null) {
            Intent intent = new Intent(mContext, SimuPrepareActivity.class);
            intent.putExtra("navigator", navigator);
            mContext.startActivity(intent);
        }
    }

    /**
     * Downloads the paper's assets, then compares the exercise folder with paper_assets. Any files
     * still missing are downloaded once more, and the item then opens without a further check.
     */
    private void downloadAndJump(ExerciseDeatailBean call,HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel examDetailModel){
        presenter.mBaseFragmentTabPresenter.downloadFile(call.getPaper_info(), CardUtil.getHomeWorkDirStrWithExamId(examDetailModel.getExamId() + ""), examDetailModel.getExamId() + "", new MyCallBack<Integer>() {
            @Override
            public void callback(Integer integer) {
                Map<String, String> map = FileUtil.getMissFileMap(new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId(examDetailModel.getExamId() + "")), call.getPaper_info().getPaper_assets());
                // An empty map means every asset is present.
                if (map.keySet().size() == 0) { //  没需要下载的文件
                    gotoResult(examDetailModel);
                } else {    // 下载缺失文件
                    presenter.mBaseFragmentTabPresenter.downloadFile(map, CardUtil.getHomeWorkDirStrWithExamId(examDetailModel.getExamId() + ""), examDetailModel.getExamId() + "", new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer integer) {
                            gotoResult(examDetailModel);

                        }

                    });

                }

            }

        });

    }

    /**
     * Maps paper type to a ready route and an end route. Types 4 and 40 share routes, as do 5 and
     * 41. Any type not listed, such as 2 or 3, does nothing.
     */
    private void gotoResult(HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel examDetailModel){
        int paperType = examDetailModel.getPaperType();
        String name = examDetailModel.getExamName();

        switch (paperType) {
            case 4:
            case 40:
                handleHomework("/homework/wordready", "/homeworWORDk/wordend", name);
                break;
            case 5:
                handleHomework("/homework/articleready", "/homework/articleend", name);
                break;
            case 7:
                handleHomework("/homework/phonready", "/homework/phicsend", name);
                break;
            case 8:
                handleHomework("/homework/dubingBegin", "/homework/dubingend", name);
                break;

            case 411:

                handleHomework("/homework/readarticleReady", "/homework/readarticleend", name);
                break;

            case 41:
                handleHomework("/homework/articleready", "/homework/articleend", name);
                break;
            case 413:
                handleHomework("/homework/recitearticlereready", "/homework/recitearticleend", name);
                break;
            case 416:
                handleHomework("/homework/linr", "/homework/lineworldend", name);
                break;
            case 403:
                handleHomework("/homework/spellready", "/homework/wordspellend", name);
                break;
            case 402:
                handleHomework("/homework/phoneticready", "/homework/phoneticendv3", name);
                break;
            case 401:
                handleHomework("/homework/reciteready", "/homework/wordreciteend", name);
                break;
        }

    }

    /**
     * Click type 3 opens the ready page with the exam name as title. Any other type opens the end
     * page with no extras.
     */
    private void handleHomework(String homeworkReady, String homeWordEnd, String examName) {
        if (mSettingBean.getHomeworkClickType().getType()==3) {
            ARouter.getInstance().build(homeworkReady).withString("title", examName).navigation();
        } else {
            ARouter.getInstance().build(homeWordEnd).navigation();
        }
    }
}

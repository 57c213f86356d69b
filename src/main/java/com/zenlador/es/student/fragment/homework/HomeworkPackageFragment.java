/*
 * Shows a paged list of homework packages for the signed-in student and styles each row by its
 * status and exam mode. BasePageListFragment owns the list, the page counter, the refresh layout
 * and the empty-page views, and calls back into loadData, holderItem and setEmpty. A request goes
 * out only when AppUtil.isCheckCard() passes and the student has a class id. The presenter's
 * callback then updates page, total and the list. The attendance filter comes from the fragment
 * arguments and is sent with every request.
 */
package com.zenlador.es.student.fragment.homework;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.NetWorkUtil;
import com.zenlador.es.student.common.utils.PermissionsUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.HomeworkPackagePresenter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

/**
 * @functions: 示讲练检  作业包Fragment
 */
public class HomeworkPackageFragment extends BasePageListFragment<HomeworkPackageBean.PackageInfoBean> {


    /**
     * Argument key written by newInstance and read back in onCreateView; both sides must use this
     * same constant.
     */
    private static final String PARAM1 = "type";
    /**
     * Filter value sent with every request; it stays 0 when the fragment is created without
     * arguments.
     */
    private int attend_status = 0;
    /**
     * Created in onInitData; loadData dereferences it once the card and class checks pass, so a
     * load before onInitData would throw NullPointerException.
     */
    private HomeworkPackagePresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView so attend_status is already set for any load the base
        // class starts during view creation.
        if (getArguments() != null) {
            attend_status = getArguments().getInt(PARAM1);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_tab_homework_package;
    }

    @Override
    protected void loadData(int page) {
        // Class info is fetched again on each call, so a student who joins a class later gets real
        // data on the next reload without recreating the fragment.
        StudentInfoBean.ClassInfoBean class_info = EsStudentApp.getInstance().getStudentInfo().getClass_info();
        if (AppUtil.isCheckCard()) {
            // A missing class, or a class without an id, shows the no-class page and sends no
            // request.
            if (class_info == null || class_info.getClass_id() == null) {
                setNoClass();
                return;
            }

            // Requests 10 packages per page for the given page number and attend_status.
            mPresenter.loadHomeworkPackage(page, attend_status, 10, new MyCallBack<HomeworkPackageBean>() {
                @Override
                public void callback(HomeworkPackageBean call) {
                    // The empty-page content is chosen before the data is set, so it is ready
                    // whenever the list turns out to be empty.
                    setEmpty(imageEmpty, tvEmpty, layoutEmptyButton, tvButton1Empty, tvButton2Empty);
                    // The page counter only moves once a response arrives, so a failed load-more
                    // retries the same next page.
                    HomeworkPackageFragment.this.page = page;
                    // A null list counts as 0, so total never holds a stale value from the
                    // previous response.
                    total = call.getExamBatchList() == null ? 0 : call.getExamBatchList().size();
                    setmData(call.getExamBatchList());
                    //无数据时加载结束
                    if (call.getExamBatchList() == null || call.getExamBatchList().size() == 0) {
                        smartRefresh.finishLoadMore();
                        if (HomeworkPackageFragment.this.mData.size() != 0) {
                            ToastUtil.showShort("没有更多了");
                        }
                    }
                }

                @Override
                public void failed() {
                    // A failure on page 1 swaps in the no-network page; a failure on a later page
                    // keeps the rows already shown and only reports the failed load.
                    if (page == 1) {
                        setNoNet();
                        loadEnd();
                    } else {
                        loadFailed();
                    }

                }
            });
        } else {
            setNocard("升级才能使用作业功能哦~");
        }
    }

    /**
     * Forces a first-page reload, for example when the tab holding this fragment is selected.
     */
    public void didSelected() {
        loadData(1);
    }

    /**
     * The type given here is stored under PARAM1 and becomes attend_status in onCreateView.
     */
    public static HomeworkPackageFragment newInstance(int type) {
        HomeworkPackageFragment fragment = new HomeworkPackageFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1, so finished or changed homework is
        // refreshed.
        loadData(1);
    }

    @Override
    protected void holderItem(ViewHolder holder, HomeworkPackageBean.PackageInfoBean packageInfoBean, int postion) {
        holder.setText(R.id.tv_nohomwork_info, packageInfoBean.getBatchName());
        holder.setText(R.id.tv_publish, packageInfoBean.getFinishTimeStr());
        holder.setText(R.id.tv_type, packageInfoBean.getPaperTypeTitle());

        // getExamProcess is a numeric string: "66.7" shows as "66.7%" and sets the bar to
        // Math.round(66.7) = 67. A null or non-numeric value makes Double.parseDouble throw.
        holder.setText(R.id.tv_process, String.format("%s%%", packageInfoBean.getExamProcess()));
        holder.setProgress(R.id.pb_process, (int) Math.round(Double.parseDouble(packageInfoBean.getExamProcess())));
        // With a rate of "85" the text is "平均得分率: 85%" (10 chars). The 12dp span covers chars 0–5,
        // the label and colon; the space at index 6 gets no span; the 14dp span covers "85%".
        String scoreText = "平均得分率: " + packageInfoBean.getScoreRate() + "%";
        SpannableString string = new SpannableString(scoreText);
        string.setSpan(new AbsoluteSizeSpan(12, true), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(14, true), 7, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_score_level, string);
        holder.setText(R.id.tv_complete_percent, "完成进度:");
        holder.setText(R.id.tv_complete_percent_count, String.format("%d / %d 份", packageInfoBean.getFinishNum(), packageInfoBean.getTotalNum()));
        // The standard badge is shown or hidden for every row, so a recycled row never keeps the
        // previous item's badge.
        if (packageInfoBean.isShowMeetStandards()) {
            holder.setVisible(R.id.tv_isMeetStander, true);
            if (packageInfoBean.isMeetStandards()) {
                holder.setText(R.id.tv_isMeetStander, "・已达标");
                holder.setTextColor(R.id.tv_isMeetStander, mContext.getResources().getColor(R.color.color_14cc2d));
            } else {
                holder.setText(R.id.tv_isMeetStander, "・未达标");
                holder.setTextColor(R.id.tv_isMeetStander, mContext.getResources().getColor(R.color.color_ff3636));
            }
        } else {
            holder.setVisible(R.id.tv_isMeetStander, false);
        }
        // Status 2 shows the average score rate; every other status shows the finished/total
        // count. The percentage text and the bar stay hidden in both branches.
        if (packageInfoBean.getStatusType() == 2) {
            //隐藏未完成相关内容
            holder.setVisible(R.id.tv_complete_percent_count, false);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false);
            holder.setVisible(R.id.tv_complete_percent, false);
            holder.setVisible(R.id.tv_score_level, true);
            holder.setVisible(R.id.view1, true);
        } else {
            holder.setVisible(R.id.tv_complete_percent_count, true);
            holder.setVisible(R.id.tv_score_level, false);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false);
            holder.setVisible(R.id.tv_complete_percent, true);
            holder.setVisible(R.id.view1, true);
        }
        // Only the status label's background varies. Statuses 4 and 5 share one drawable, and any
        // unlisted status falls back to the status-1 drawable.
        switch (packageInfoBean.getStatusType()) {
            case 1:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_uncomplete);
                break;
            case 2:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_complete);
                break;
            case 3:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_undo);
                break;
            case 4:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_can_make_up);
                break;
            case 5:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_can_make_up);
                break;

            default:
                holder.setText(R.id.tv_status, packageInfoBean.getStatusTypeStr()).setBackgroundRes(R.id.tv_status, R.drawable.ic_bg_image_uncomplete);
                break;
        }

        // Mode 1 uses the normal colours. Mode 2 hides every progress and score view, then styles
        // online exams (getOnlineExam() == 1) in white on the online background and offline exams
        // in normal colours on the exam background. Any other mode changes nothing here.
        if (packageInfoBean.getExamMode() == 1) {
            holderNormalItem(holder);
            holder.setBackgroundRes(R.id.ll_item, R.drawable.bg_layout_main8);
            holder.setBackgroundRes(R.id.tv_type, R.drawable.bg_homework_type_icon);
            holder.setTextColor(R.id.tv_type, getResources().getColor(R.color.color_0bb6fd));
        } else if (packageInfoBean.getExamMode() == 2) { //考试模式
            holder.setVisible(R.id.tv_score_level, false);
            holder.setVisible(R.id.tv_process, false);
            holder.setVisible(R.id.pb_process, false);
            holder.setVisible(R.id.tv_complete_percent, false);
            holder.setVisible(R.id.view1, false);
            holder.setVisible(R.id.tv_complete_percent_count, false);
            holder.setBackgroundRes(R.id.tv_type, R.drawable.bg_layout_ef_c2_exam_mode);
            holder.setTextColor(R.id.tv_type, getResources().getColor(R.color.color_ff3636));
            if (packageInfoBean.getOnlineExam() == 1) { //线上考试
                holderOnlineItem(holder);

            } else { //线下考试
                holderNormalItem(holder);
                holder.setBackgroundRes(R.id.ll_item, R.drawable.bg_layout_main_exam_mode);
                holder.setTextColor(R.id.tv_type, getResources().getColor(R.color.color_262626));
            }

        }

    }

    /**
     * 线上考试
     *
     * @param holder
     */
    private void holderOnlineItem(ViewHolder holder) {
        // Pairs with holderNormalItem: both set the same views, so a recycled row switches cleanly
        // between the two looks.
        holder.setBackgroundRes(R.id.ll_item, R.drawable.bg_layout_main_online_exam_mode);
        Resources resources = getResources();
        holder.setTextColor(R.id.tv_nohomwork_info, resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_publish, resources.getColor(R.color.colorWhite));
        holder.setBackgroundColor(R.id.view, resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_complete_percent, resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_process_info, resources.getColor(R.color.colorWhite));
        holder.setTextColor(R.id.tv_type, resources.getColor(R.color.color_ff3636));
    }

    /**
     * 普通样式
     *
     * @param holder
     */
    private void holderNormalItem(ViewHolder holder) {
        holder.setBackgroundRes(R.id.ll_item, R.drawable.bg_layout_main8);
        Resources resources = getResources();
        holder.setTextColor(R.id.tv_nohomwork_info, resources.getColor(R.color.color_262626));
        holder.setTextColor(R.id.tv_publish, resources.getColor(R.color.color_ff3636));
        holder.setBackgroundColor(R.id.view, resources.getColor(R.color.color_d8d8d8));
        holder.setTextColor(R.id.tv_complete_percent, resources.getColor(R.color.color_262626));
        holder.setTextColor(R.id.tv_process_info, resources.getColor(R.color.color_737373));
        holder.setTextColor(R.id.tv_type, resources.getColor(R.color.color_262626));
    }

    /**
     * Creates the presenter before the first load, because loadData needs it. The initial load
     * uses the base class's current page value.
     */
    @Override
    protected void onInitData() {
        mPresenter = new HomeworkPackagePresenter(this);
        loadData(page);
        setOnItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Without an RxPermissions instance the click does nothing. Otherwise the
                // navigation to the package detail runs inside the callback given to
                // PermissionsUtil for the read/write/audio permission set.
                if (getRxPermissions() != null) {
                    new PermissionsUtil(getActivity(), Constants.PERMISSIONS_READ_WIRTE_AUDIO, () -> {
                        // position indexes mData directly, so it assumes the adapter rows match
                        // mData one to one.
                        onItemClickEvent(mData.get(position));
                    });
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    /**
     * Opens the package detail route and passes only the batch id under the key "mBatchId".
     */
    public void onItemClickEvent(HomeworkPackageBean.PackageInfoBean bean) {
        ARouter.getInstance().build("/homework/packageDetail").withString("mBatchId", bean.getBatchId()).navigation();

    }


    @Override
    protected void onInitView(View view) {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh sets page to 1 here, before the request returns, and then
                // reloads the first page.
                page = 1;
                loadData(page);
            }
        });
        //加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one loaded; page itself advances only in the
                // success callback.
                loadData(page + 1);
            }
        });

    }


    /**
     * 根据数据和布局的显示状态设置缺省页布局内容
     *
     * @param imageEmpty
     * @param tvEmpty
     * @param layoutEmptyButton
     * @param tvButton1Empty
     * @param tvButton2Empty
     */
    @Override
    protected void setEmpty(ImageView imageEmpty, TextView tvEmpty, LinearLayout layoutEmptyButton, TextView tvButton1Empty, TextView tvButton2Empty) {
        // The checks run in order: a student who must join a class gets the join-class page with a
        // button to the class-change route. Otherwise no network shows the no-network page.
        // Otherwise the plain "no homework" page appears with its buttons hidden.
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass()) {
            //显示加入班级缺省页
            imageEmpty.setImageResource(R.mipmap.img_no_content);
            layoutEmptyButton.setVisibility(View.VISIBLE);
            tvButton1Empty.setText("加入班级");
            tvEmpty.setText("您还没有加入班级\n加入班级后才能收到作业哦~");
            tvButton1Empty.setOnClickListener(view -> ARouter.getInstance().build("/user/changeClass").navigation());

        } else if (!NetWorkUtil.isNetConnected(mContext)) {
            setNoNet();
        } else {
            imageEmpty.setImageResource(R.mipmap.no_date_img);
            tvEmpty.setText("暂无作业");
            layoutEmptyButton.setVisibility(View.GONE);
        }
    }
}

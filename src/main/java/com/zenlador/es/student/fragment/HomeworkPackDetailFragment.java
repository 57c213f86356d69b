/*
 * Shows the details of one homework package: its title, type, time range, a pass badge, two
 * half-circle gauges for progress and score rate, and a finished/total count. Below these sits a
 * one-page pager hosting HomeWorkTabLayoutFragment. onInitView creates the presenter and reads
 * "batchId" from the arguments. Every onResume shows a loading dialog and asks the presenter to
 * load that batch. The callback fills the views, posts the loaded bean on the default EventBus as
 * a HomeworkPackageDetailEvent, and closes the dialog. transString and transColor turn the numeric
 * strings from the response into gauge values and colors.
 */
package com.zenlador.es.student.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.bus.HomeworkPackageDetailEvent;
import com.zenlador.es.student.common.base.fragment.BaseCardFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.fragment.homework.HomeWorkTabLayoutFragment;
import com.zenlador.es.student.presenter.HomeworkPackageDetailPresenter;
import com.zenlador.es.student.view.HalfCircleProgressBar;

import org.greenrobot.eventbus.EventBus;

public class HomeworkPackDetailFragment extends BaseCardFragment {
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.package_detail_title_tv)
    TextView package_detail_title_tv;
    @BindView(R.id.package_detail_type_tv)
    TextView package_detail_type_tv;
    @BindView(R.id.package_detail_setting_info_tv)
    TextView package_detail_setting_info_tv;
    @BindView(R.id.package_detail_endTime_tv)
    TextView package_detail_endTime_tv;
    @BindView(R.id.package_detail_startTime_tv)
    TextView package_detail_startTime_tv;
    @BindView(R.id.package_detail_paper_count_tv)
    TextView package_detail_paper_count_tv;
    @BindView(R.id.tv_score_proess)
    TextView tv_score_proess;
    @BindView(R.id.tv_exam_proess)
    TextView tv_exam_proess;
    @BindView(R.id.homework_pass_state)
    ImageView homework_pass_state;
    @BindView(R.id.fl_pass_bg)
    FrameLayout fl_pass_bg;
    @BindView(R.id.cp_score_proess)
    HalfCircleProgressBar cp_score_proess;
    @BindView(R.id.cp_exam_proess)
    HalfCircleProgressBar cp_exam_proess;

    HomeworkPackageDetailPresenter mPresenter;
    /**
     * Stays "" when the fragment has no arguments. Bundle.getString returns null when the key is
     * missing.
     */
    public String mBatchId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_package_detail;
    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onInitView(View rootView) {
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapter);
        // The adapter has only one page, so a limit of 1 just keeps that single page.
        vpPager.setOffscreenPageLimit(1);

        mPresenter = new HomeworkPackageDetailPresenter(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBatchId = arguments.getString("batchId");
        }

    }

    @Override
    public void cardStatusChange(String status) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is closed only at the end of the callback below, so it stays up until a
        // result arrives.
        showLoadingDialog("加载中");
        mPresenter.loadHomeworkPackagegDetail(mBatchId, new MyCallBack<HomeworkPackageDetailBean>() {
            @Override
            public void callback(HomeworkPackageDetailBean call) {
                package_detail_type_tv.setVisibility(View.VISIBLE);
                package_detail_type_tv.setText(call.getExamBatchDetail().getPaperTypeTitle());
                package_detail_title_tv.setText(call.getExamBatchDetail().getBatchName());
                package_detail_setting_info_tv.setText(call.getExamBatchDetail().getBatchSettingStr());
                package_detail_endTime_tv.setText(call.getExamBatchDetail().getFinishTimeStr());
                package_detail_startTime_tv.setText(call.getExamBatchDetail().getStartTimeStr());
                // The badge shows a pass or no-pass image only when the package asks for it.
                // INVISIBLE keeps the badge's space in the layout.
                if (call.getExamBatchDetail().isShowMeetStandards()) {
                    fl_pass_bg.setVisibility(View.VISIBLE);
                    homework_pass_state.setImageResource(call.getExamBatchDetail().isMeetStandards() ? R.drawable.homework_pass : R.drawable.homework_no_pass);
                } else {
                    fl_pass_bg.setVisibility(View.INVISIBLE);
                }
                // "%s%%" appends a literal percent sign, so "75" becomes "75%".
                tv_exam_proess.setText(String.format("%s%%", call.getExamBatchDetail().getExamProcess()));
                // When IsCloseScore is 1 the score is hidden: the text reads "??%" and the gauge
                // is empty. Any other value shows the real rate.
                if (call.getExamBatchDetail().getIsCloseScore() == 1) {
                    tv_score_proess.setText("??%");
                    cp_score_proess.setProgress(0.0f);
                } else {
                    cp_score_proess.setProgress(transString(call.getExamBatchDetail().getScoreRate()));
                    tv_score_proess.setText(String.format("%s%%", call.getExamBatchDetail().getScoreRate()));
                }
                cp_exam_proess.setProgress(transString(call.getExamBatchDetail().getExamProcess()));
                cp_exam_proess.setVisibility(View.VISIBLE);
                cp_score_proess.setVisibility(View.VISIBLE);
                // The track is drawn 8dp wide and the progress arc 13dp wide, both converted to
                // pixels for the current screen.
                cp_exam_proess.setBackgroundColor(getResources().getColor(R.color.color_e3e2e4));
                cp_exam_proess.setBackgroundProgressBarWidth(dpToPixels(8));
                cp_exam_proess.setProgressBarWidth(dpToPixels(13));

                cp_score_proess.setBackgroundColor(getResources().getColor(R.color.color_e3e2e4));
                cp_score_proess.setBackgroundProgressBarWidth(dpToPixels(8));
                cp_score_proess.setProgressBarWidth(dpToPixels(13));

                // Each gauge's color follows its own value's band, as chosen in transColor.
                cp_exam_proess.setColor(transColor(call.getExamBatchDetail().getExamProcess()));
                cp_score_proess.setColor(transColor(call.getExamBatchDetail().getScoreRate()));

                // Example: with 3 finished out of 5, special is "/5", allText is "  共3/5份作业",
                // start is 4 and end is 6. The whole text gets 16sp in color_333333. Then "/5"
                // gets 14sp in color_999999, and because those spans are added later they take
                // effect over that range.
                String special = "/" + call.getExamBatchDetail().getHomeworkTotalCount();
                String allText = String.format("  共%d%s份作业", call.getExamBatchDetail().getHomeworkFinishCount(), special);
                SpannableString span = new SpannableString(allText);
                int start = allText.indexOf(special);
                int end = start + special.length();
                span.setSpan(new AbsoluteSizeSpan(16, true), 0, allText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(14, true), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, allText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                package_detail_paper_count_tv.setText(span);

                // Posted after the views are filled, so subscribers receive the same bean this
                // screen shows.
                EventBus.getDefault().post(new HomeworkPackageDetailEvent(call));
                closeLoadingDialog();
            }
        });

    }

    /**
     * Tries an integer parse first and then a float parse, and falls back to 0 with a console
     * message. Examples: "80" gives 80.0, "66.7" gives 66.7 and "abc" gives 0.
     */
    float transString(String text) {
        float value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                value = Float.parseFloat(text);
            } catch (NumberFormatException enew) {
                value = 0;
                System.out.println("无法将字符串转换为有效的数字。");
            }
        }
        return value;
    }

    /**
     * Parses like transString but truncates decimals to an int, then picks a color by band. At or
     * below 59, above 100, or unparseable (0) gives color_ff9999. 60 to 79 gives color_ffa94d, 80
     * to 89 gives color_41aeff, and 90 to 100 gives color_30cc75. For example "89.6" truncates to
     * 89 and gets the 80 to 89 color.
     */
    int transColor(String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                value = (int) Double.parseDouble(text);
            } catch (NumberFormatException enew) {
                value = 0;
                System.out.println("无法将字符串转换为有效的数字。");
            }
        }
        if (value <= 59) {
            return getResources().getColor(R.color.color_ff9999);
        } else if (value <= 79 && value >= 60) {
            return getResources().getColor(R.color.color_ffa94d);
        } else if (value <= 89 && value >= 80) {
            return getResources().getColor(R.color.color_41aeff);
        } else if (value <= 100 && value >= 90) {
            return getResources().getColor(R.color.color_30cc75);
        } else {
            return getResources().getColor(R.color.color_ff9999);
        }
    }

    /**
     * Scales dp by the display density, so 13dp on a 2.0-density screen gives 26 pixels.
     */
    float dpToPixels(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Always exactly one page, a new HomeWorkTabLayoutFragment. It is created only when the child
     * manager does not already hold it.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new HomeWorkTabLayoutFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }

    }

}
